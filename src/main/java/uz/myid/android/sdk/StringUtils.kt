/*
 * Each method forwards to the matching kotlin.text call, taking the text as a plain argument.
 * repeat takes the count first, and replace and startsWith match case-sensitively unless told
 * otherwise.
 */
package uz.myid.android.sdk

/** Kotlin's text operations (kotlin.text), as the shrunk code calls them. */
object StringUtils {
    fun repeat(count: Int, text: String): String = text.repeat(count)

    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
        text.replace(oldValue, newValue, ignoreCase)

    fun startsWith(text: String, prefix: String, ignoreCase: Boolean = false): Boolean = text.startsWith(prefix, ignoreCase)

    fun concat(text: String, other: String): String = text + other

    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
