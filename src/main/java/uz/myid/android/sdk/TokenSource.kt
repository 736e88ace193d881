/*
 * Sealed set of token kinds, whose one case wraps a plain text string.
 */
package uz.myid.android.sdk

sealed interface TokenSource {
    class TextToken(val text: String) : TokenSource
}
