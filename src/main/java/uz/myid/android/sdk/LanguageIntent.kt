package uz.myid.android.sdk

/** What the language screen's store accepts. */
sealed interface LanguageIntent {
    /** A language was picked: its code, and the string id of its name that goes back as the result. */
    data class LanguageSelected(val languageCode: String, val result: Int) : LanguageIntent

    data object LanguageIntentDefault : LanguageIntent
}
