package uz.myid.android.sdk

import java.text.BreakIterator

/**
 * Mapper that adjusts text segmentation to respect leading/trailing whitespace offsets.
 */
class WhitespaceAwareBreakIterator(
    private val text: CharSequence, private val iterator: BreakIteratorHolder
) : IntMapper {
    /** Previous boundary that follows a non-whitespace character, or -1. */
    override fun previousEndBoundary(offset: Int): Int {
        var current = offset
        while (true) {
            iterator.checkOffset(current)
            // Boundaries that follow whitespace are skipped, and the search continues backwards
            // from each one.
            current = iterator.breakIterator.preceding(current)
            when (current) {
                BreakIterator.DONE -> return -1
                // Position 0 is treated as not found, since it has no preceding character to test.
                0 -> return -1
            }

            if (!text[current - 1].isWhitespace()) return current
        }
    }

    /** Next boundary that precedes a non-whitespace character, or -1. */
    override fun nextStartBoundary(offset: Int): Int {
        var current = offset
        while (true) {
            iterator.checkOffset(current)
            // Boundaries that sit before whitespace are skipped, and the search continues
            // forwards.
            current = iterator.breakIterator.following(current)
            when {
                current == BreakIterator.DONE -> return -1
                // The end of the text is not a valid start, so it returns -1 instead of indexing
                // past the end.
                current == text.length -> return -1
                !text[current].isWhitespace() -> return current
            }

        }
    }

    /** Previous boundary that precedes a non-whitespace character, or -1. */
    override fun previousStartBoundary(offset: Int): Int {
        var current = offset
        while (true) {
            iterator.checkOffset(current)
            current = iterator.breakIterator.preceding(current)
            when (current) {
                BreakIterator.DONE -> return -1
            }
            // Boundary 0 is a valid start here, unlike in previousEndBoundary.
            if (!text[current].isWhitespace()) return current
        }
    }

    /** Next boundary that follows a non-whitespace character, or -1. */
    override fun nextEndBoundary(offset: Int): Int {
        var current = offset
        while (true) {
            iterator.checkOffset(current)
            current = iterator.breakIterator.following(current)
            when {
                current == BreakIterator.DONE -> return -1
                // The end of the text is a valid end boundary, because the character before it is
                // checked.
                !text[current - 1].isWhitespace() -> return current
            }
        }
    }
}
