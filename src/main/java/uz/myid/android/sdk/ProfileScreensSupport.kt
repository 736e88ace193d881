package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

// What the profile's settings screens (theme, language) read, under the names they use.

/** The app's preferences, which the theme settings keep their choice in. */
val MainViewModel.indexProvider: SharedPreferences
    get() = sharedPreferences

/** Logs the theme screen's events as its other screens do. */
fun ThemeSettingsFragment.trackEvent(name: String) = dispatchAction(name)

/** The app's services, as the language settings reach them. */
fun App.appComponent(): AppServices = AppServices

/** The app's preferences files and its locale. */
object AppServices {
    fun preferencesProvider(): AppServices = this

    fun localeManager(): AppServices = this

    /** The preferences file of that name: the app graph's for its own file. */
    fun getPreferences(name: String): SharedPreferences {
        val graph = AppGraph.current()
        return if (name == "ANOR_PREFERENCES") graph.preferences
        else graph.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /** Makes [locale] the one the app's screens are shown in from their next start. */
    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        AppLanguage.appLang = locale.language
    }
}

/** The language saved under "lang" (AppLanguage), which the language settings change. */
val LangViewModel.languageManager: AppLanguage
    get() = localeManager

fun AppLanguage.setLanguage(context: Context, language: String) = apply(context, language)
