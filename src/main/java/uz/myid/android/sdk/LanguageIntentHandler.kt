/*
 * Handles language intents. A selected language code becomes a Locale set on the LanguageManager,
 * followed by a LanguageChangedEffect carrying the intent's result. The default intent sends a
 * ShowModal event, and any other intent does nothing.
 */
package uz.myid.android.sdk

import java.util.Locale

class LanguageIntentHandler(val languageManager: LanguageManager) :
    StoreExecutor<LanguageIntent, Nothing, LanguageEffect, SelectLanguageState>() {

    override fun handleIntent(intent: LanguageIntent) {
        if (intent is LanguageIntent.LanguageSelected) {
            val locale = Locale(intent.languageCode)
            languageManager.setLocale(locale)
            sendEffect(LanguageEffect.LanguageChangedEffect(intent.result))
        } else if (intent == LanguageIntent.LanguageIntentDefault) {
            sendEvent(ModalVisibility.ShowModal)
        }
    }
}
