/*
 * Keeps the locale in memory and in a saved preference, and emits each change on a shared flow.
 * Reads fall back from memory to the saved value, then to Russian.
 */
package uz.myid.android.sdk

import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AppLocaleStore(
    private val appLanguagePreference: AppLanguagePreference,
) : LanguageManager {

    private val lock = ReentrantLock()

    private val languageFlow = MutableSharedFlow<Locale>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private var currentLocale: Locale? = null

    init {
        currentLocale = getLocale()
    }

    /**
     * With nothing saved this returns Locale("ru"). Init stores the result in currentLocale, so
     * later reads never consult the preference.
     */
    override fun getLocale(): Locale =
        currentLocale
            ?: appLanguagePreference.savedLanguage()
            ?: Locale("ru")

    override fun setLocale(language: Locale) {
        // Returns early only when a saved value exists and matches. With nothing saved, even the
        // default gets written.
        if (appLanguagePreference.savedLanguage() != null && getLocale() == language) return
        lock.withLock {
            currentLocale = language
            appLanguagePreference.saveLanguage(language)
            languageFlow.tryEmit(language)
        }
    }
}
