package uz.myid.android.sdk

import java.util.Locale

/** The app's current language. */
interface LanguageManager {
    fun getLocale(): Locale
}
