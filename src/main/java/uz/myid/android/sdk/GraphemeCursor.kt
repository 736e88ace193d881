/*
 * Adapts a character BreakIterator to BoundaryCursor, so boundary steps land on edges of
 * user-perceived characters.
 */
package uz.myid.android.sdk

import java.text.BreakIterator

// Steps through user-perceived characters of the given text.
class GraphemeCursor(sequence: CharSequence) : BoundaryCursor(0) {
    val iterator: BreakIterator =
        BreakIterator.getCharacterInstance().apply { setText(sequence.toString()) }

    /**
     * preceding and following return BreakIterator.DONE when no boundary lies beyond the offset.
     */
    override fun previousBoundary(offset: Int): Int = iterator.preceding(offset)
    override fun nextBoundary(offset: Int): Int = iterator.following(offset)
}
