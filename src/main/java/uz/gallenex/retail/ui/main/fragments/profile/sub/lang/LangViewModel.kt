/*
 * Only holds a language manager and preferences, and defines no behaviour of its own.
 */
package uz.gallenex.retail.ui.main.fragments.profile.sub.lang

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.AppLanguage

class LangViewModel(
    val localeManager: AppLanguage,
    val sharedPreferences: SharedPreferences
) : ViewModel()
