package uz.myid.android.sdk

/** Kotlin's text checks, as the shrunk code calls them. */
object StringUtils2 {
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    fun isEmpty(text: CharSequence): Boolean = text.isEmpty()

    fun substring(text: String, range: IntRange): String = text.substring(range)

    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
