/*
 * Finds word ranges around a text offset with a java.text.BreakIterator, where a word is a run of
 * letters or digits. impl must be assigned and updateText called before either range method, so
 * the text and the iterator match. nextRange advances through breaks until it sits on a letter or
 * digit, then returns the range up to the next break if that break ends a word. previousRange
 * steps back until the character before it is a letter or digit, then returns the range from the
 * preceding break if that break starts a word.
 */
package uz.myid.android.sdk

import java.text.BreakIterator

class WordBreakHelper : TextSegmentIterator() {
    lateinit var impl: BreakIterator

    override fun nextRange(offset: Int): IntArray? {
        var i = offset
        if (text.length <= 0) {
            return null
        }
        if (i >= text.length) {
            return null
        }
        if (i < 0) {
            i = 0
        }
        while (true) {
            while (!isWordChar(i) && (!isWordChar(i) || i == 0 || !isWordChar(i - 1))) {
                i = impl.following(i)
                if (i == BreakIterator.DONE) {
                    return null
                }
            }
            val following = impl.following(i)
            return if (following != BreakIterator.DONE && isWordEnd(following)) rangeOf(
                i,
                following
            ) else null
        }
    }

    override fun previousRange(offset: Int): IntArray? {
        var i = offset
        val len = text.length
        if (len <= 0) {
            return null
        }
        if (i <= 0) {
            return null
        }
        if (i > len) {
            i = len
        }
        while (true) {
            while (i > 0 && !isWordChar(i - 1) && !isWordEnd(i)) {
                i = impl.preceding(i)
                if (i == BreakIterator.DONE) {
                    return null
                }
            }
            val preceding = impl.preceding(i)
            return if (preceding != BreakIterator.DONE && isWordChar(preceding) && (preceding == 0 || !isWordChar(
                    preceding - 1
                ))
            ) {
                rangeOf(preceding, i)
            } else {
                null
            }
        }
    }

    fun updateText(text: String) {
        this.text = text
        impl.setText(text)
    }

    fun isWordEnd(i: Int): Boolean {
        // For text "ab c", isWordEnd(2) is true because index 1 is 'b' and index 2 is a space.
        return i > 0 && isWordChar(i - 1) && (i == text.length || !isWordChar(i))
    }

    fun isWordChar(i: Int): Boolean {
        return i >= 0 && i < text.length && Character.isLetterOrDigit(text.codePointAt(i))
    }

    companion object {
        private var instance: WordBreakHelper? = null
    }
}
