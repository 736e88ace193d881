package uz.myid.android.sdk

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The language the app is shown in: the one saved under "lang", Russian until one is chosen.
 */
class AppLanguage {

    companion object {
        /** The code of the language the app was last wrapped in. */
        @JvmStatic
        var appLang: String = "ru"
    }

    fun wrap(context: Context): Context {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val locale = Locale(prefs.getString("lang", "ru") ?: "ru")
        appLang = locale.language
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** Saves [language] under "lang", where [wrap] reads it, and makes it the current one. */
    fun apply(context: Context, language: String) {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("lang", language).apply()
        appLang = language
    }
}
