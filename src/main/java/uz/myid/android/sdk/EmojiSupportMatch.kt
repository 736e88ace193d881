/*
 * Wraps an Int code for emoji support matching in an inline class. Its toString names codes 0, 1
 * and 2 and labels any other code as Invalid.
 */
package uz.myid.android.sdk

inline class EmojiSupportMatch(val value: Int) {

    override fun toString() = when (value) {
        0 -> "EmojiSupportMatch.Default"
        1 -> "EmojiSupportMatch.None"
        2 -> "EmojiSupportMatch.All"
        else -> "Invalid(value=$value)"
    }
}
