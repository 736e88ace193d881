package uz.myid.android.sdk

import java.util.Locale

/** The app's current language. */
interface LanguageManager {
    fun getLocale(): Locale

    /** Makes [language] the app's language from now on. */
    fun setLocale(language: Locale) {
        AppLanguage.appLang = language.language
    }

    companion object {
        /** The text in the app's language (Russian for any other). */
        fun localize(uz: String, ru: String, en: String): String = AmountFormatter.localize(uz, ru, en)
    }
}
