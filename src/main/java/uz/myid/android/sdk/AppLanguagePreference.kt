package uz.myid.android.sdk

import android.content.Context
import java.util.Locale

/**
 * Written from AppLocaleStore's calls: the language saved under "lang", where AppLanguage.wrap
 * reads it; null until one is chosen.
 */
internal class AppLanguagePreference(private val context: Context) {
    fun savedLanguage(): Locale? =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("lang", null)?.let { Locale(it) }

    fun saveLanguage(language: Locale) = AppLanguage().apply(context, language.language)
}
