/*
 * Delimiter matcher that searches from startIndex for any of the given characters, honouring
 * ignoreCase, and pairs the found index with a match length of 1.
 */
package uz.myid.android.sdk

private class DelimiterMatcher(
    private val delimiters: CharArray,
    private val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {

    override fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = StringChecks.indexOfAny(
            startIndex, charSequence, ignoreCase, delimiters
        )
        // A negative index means no delimiter was found, so null is returned.
        return if (index < 0) null else Pair(index, 1)
    }
}
