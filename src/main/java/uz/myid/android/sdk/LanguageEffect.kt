package uz.myid.android.sdk

/** What the language screen's store publishes once. */
sealed interface LanguageEffect {
    /** The language is set; [language] is the string id of its name, for the opening screen. */
    data class LanguageChangedEffect(val language: Int) : LanguageEffect
}
