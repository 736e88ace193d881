package uz.myid.android.sdk

/** Cleans a number that a provider sends as text before it is parsed. */
object InputSanitizer {
    /** Keeps digits, the sign and the decimal marks; spaces, group separators and currency words go. */
    fun sanitize(value: String): String = value.filter { it.isDigit() || it == '.' || it == ',' || it == '-' }
}
