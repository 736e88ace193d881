package uz.myid.android.sdk

/** Kotlin's text checks, as the shrunk code calls them. */
object StringChecks {
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    fun indexOfAny(startIndex: Int, text: CharSequence, ignoreCase: Boolean, chars: CharArray): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)

    /**
     * The applicant's name is loaded from the service only while none is there yet (the name is
     * cleared whenever the birth date or passport changes).
     */
    fun isNameValid(name: CharSequence?): Boolean = name.isNullOrBlank()
}
