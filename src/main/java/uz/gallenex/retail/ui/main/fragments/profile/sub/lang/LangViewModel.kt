package uz.gallenex.retail.ui.main.fragments.profile.sub.lang

import android.content.SharedPreferences
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.Disposable

/**
 * Holds only the injected locale manager and preferences, with no state of its own.
 */
class LangViewModel(
    val localeManager: AppLanguage,
    val sharedPreferences: SharedPreferences
) : Disposable()
