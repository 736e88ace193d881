package uz.myid.android.sdk

import android.text.Layout
import android.text.TextUtils
import java.text.Bidi
import java.util.ArrayList
import org.jetbrains.annotations.NotNull

/**
 * BiDi layout helper. Lazily creates and caches
 * [Bidi] objects for paragraph of text.
 */
class BidiLayoutHelper(@NotNull val layout: Layout) {

    /** end offset of each paragraph */
    @NotNull val lineEnds: ArrayList<Int> = ArrayList<Int>()
    /**
     * Holds one slot per paragraph. Null means either not computed or not needed, so bidiComputed
     * tells the two apart.
     */
    @NotNull val bidiCache: ArrayList<Bidi?> = ArrayList<Bidi?>()
    @NotNull val bidiComputed: BooleanArray
    var charBuffer: CharArray? = null

    init {
        // cache paragraph end offsets
        var i = 0
        // Each end is exclusive and includes the '\n'. "ab\ncd" gives [3, 5]; an empty text still
        // yields one paragraph ending at 0. A trailing '\n' gives no empty last paragraph, because
        // the loop stops once i reaches length.
        do {
            var end = this.layout.text.indexOf('\n', i) + 1

            if (end == 0) end = this.layout.text.length

            lineEnds.add(end)
            i = end

            if (i >= this.layout.text.length) {
                break
            }
        } while (true)

        // initialize cache for Bidi objects
        val paragraphCount = this.lineEnds.size
        for (paragraphIndex in 0 until paragraphCount) {
            this.bidiCache.add(null)
        }

        this.bidiComputed = BooleanArray(this.lineEnds.size)
    }

    /**
     * Get or compute [Bidi] object for given paragraph.
     */
    fun paragraphBidi(paragraph: Int): Bidi? {
        if (bidiComputed[paragraph]) {
            return bidiCache[paragraph]
        }

        val paragraphStart = if (paragraph == 0) 0 else lineEnds[paragraph - 1]
        val paragraphEnd = lineEnds[paragraph]
        val paragraphLength = paragraphEnd - paragraphStart

        var buffer = charBuffer
        // The scratch buffer is reused across paragraphs and only grows, so it may be longer than
        // paragraphLength.
        if (buffer == null || buffer.size < paragraphLength) {
            buffer = CharArray(paragraphLength)
        }

        TextUtils.getChars(layout.text, paragraphStart, paragraphEnd, buffer, 0)

        var paraBidi: Bidi? = null
        if (Bidi.requiresBidi(buffer, 0, paragraphLength)) {
            val isRtl = layout.getParagraphDirection(layout.getLineForOffset(lineStartOffset(paragraph))) == Layout.DIR_RIGHT_TO_LEFT
            paraBidi = Bidi(buffer, 0, null, 0, paragraphLength, if (isRtl) Bidi.DIRECTION_RIGHT_TO_LEFT else Bidi.DIRECTION_LEFT_TO_RIGHT)
            // A single run means the paragraph is uniformly LTR or RTL, so null is cached and
            // callers take the simple path.
            if (paraBidi.runCount == 1) {
                paraBidi = null // LTR or RTL only
            }
        }
        bidiCache[paragraph] = paraBidi
        bidiComputed[paragraph] = true

        // A cached Bidi may keep the buffer, so that buffer is not reused
        if (paraBidi != null) {
            // Because the new Bidi may hold on to this array, the shared buffer is dropped if it
            // was used. A freshly allocated one leaves the old buffer in place.
            buffer = if (buffer === charBuffer) null else charBuffer
        }
        charBuffer = buffer

        return paraBidi
    }

    /**
     * Returns the horizontal position of character at [offset].
     *
     * @param offset offset of character in the text
     * @param primary `true` for primary cursor, `false` for secondary
     * @return the horizontal position
     */
    fun horizontalPosition(offset: Int, primary: Boolean): Float {
        var offset = offset
        val lineNum = layout.getLineForOffset(offset)
        val lineEnd = layout.getLineEnd(lineNum)
        // Clamping keeps offsets past the line end from being measured on the following line.
        if (offset > lineEnd) offset = lineEnd
        return if (primary) layout.getPrimaryHorizontal(offset) else layout.getSecondaryHorizontal(offset)
    }

    /**
     * Get cursor X coordinate for [cursorOffset] according to
     * Bidi rules, cursor side and ends behavior.
     *
     * @return The X coordinate.
     */
    fun getCursorX(cursorOffset: Int, primary: Boolean, bidiEnabled: Boolean): Float {
        if (!bidiEnabled) {
            return horizontalPosition(cursorOffset, primary)
        }

        val cursorLine = SdkHelpers.lineForOffset(layout, cursorOffset, bidiEnabled)
        val cursorLineStart = layout.getLineStart(cursorLine)
        val cursorLineEnd = layout.getLineEnd(cursorLine)

        // Only offsets at a line's start or end are ambiguous between two visual positions; all
        // others use the layout directly.
        if (cursorOffset != cursorLineStart && cursorOffset != cursorLineEnd) {
            // handle non-extremal offsets
            return horizontalPosition(cursorOffset, primary)
        }

        // Text start and end have no neighbouring line to disambiguate against.
        if (cursorOffset == 0 || cursorOffset == layout.text.length) {
            return horizontalPosition(cursorOffset, primary)
        }

        val paragraph = findLineIndex(cursorOffset, bidiEnabled)
        var isRtl = layout.getParagraphDirection(layout.getLineForOffset(lineStartOffset(paragraph))) == Layout.DIR_RIGHT_TO_LEFT

        // handle side sensitive extremal offsets
        val lineEndTrimmed = skipTrailingWhitespace(cursorLineEnd, cursorLineStart)
        val paraStart = lineStartOffset(paragraph)
        // createLineBidi takes offsets relative to the paragraph, so line bounds are rebased.
        // Trailing whitespace is excluded from the line.
        val lineStartInPara = cursorLineStart - paraStart
        val lineEndInPara = lineEndTrimmed - paraStart

        val paraBidi = paragraphBidi(paragraph)
        val lineBidi = paraBidi?.createLineBidi(lineStartInPara, lineEndInPara)

        if (lineBidi == null || lineBidi.runCount == 1) {
            // for Bidi same as for LTR or RTL
            val cursorRtl = layout.isRtlCharAt(cursorLineStart)
            // Primary cursors, or cursors whose character direction matches the paragraph, flip
            // the side, choosing which line edge the cursor hugs.
            if (primary || isRtl == cursorRtl) {
                isRtl = !isRtl
            }
            val lineOnLeft = if (cursorOffset == cursorLineStart) isRtl else !isRtl
            return if (lineOnLeft) layout.getLineLeft(cursorLine) else layout.getLineRight(cursorLine)
        }

        // else, for run-related offsets

        val runCount = lineBidi.runCount

        val runs = Array<BidiRun>(runCount) { i ->
            val lineRunStart = lineBidi.getRunStart(i)
            val lineRunEnd = lineBidi.getRunLimit(i) // note limit is exclusive
            val rtl = (lineBidi.getRunLevel(i) % 2 == 1) // odd level run is right-to-left
            // Run bounds are rebased from line-relative back to text offsets.
            BidiRun(lineRunStart + cursorLineStart, lineRunEnd + cursorLineStart, rtl)
        }

        // reorder Bidi runs to visually ascending, to fetch visual sides
        val levels = ByteArray(runCount) { i ->
            lineBidi.getRunLevel(i).toByte()
        }
        // After reordering, runs are in left-to-right visual order, so index 0 is the leftmost
        // run.
        Bidi.reorderVisually(levels, 0, runs, 0, runCount)

        if (cursorOffset == cursorLineStart) {
            // cursor is at beginning of run: choose which side it lies on
            val index = runs.indexOfFirst { it.start == cursorOffset }
            // Assumes some run starts exactly at the line start, which holds because the first
            // logical run begins at 0.
            val run = runs[index]
            if (primary || isRtl == run.isRtl) {
                isRtl = !isRtl
            }
            if (index == 0 && isRtl) {
                return layout.getLineLeft(cursorLine)
            }
            if (index == runs.lastIndex && !isRtl) {
                return layout.getLineRight(cursorLine)
            }
            return if (isRtl) {
                layout.getPrimaryHorizontal(runs[index - 1].start)
            } else {
                layout.getPrimaryHorizontal(runs[index + 1].start)
            }
        }

        // cursor is at end of run
        val endOffset = if (cursorOffset > lineEndTrimmed)
            skipTrailingWhitespace(cursorOffset, cursorLineStart)
            else cursorOffset
        val index = runs.indexOfFirst { it.end == endOffset }
        val run = runs[index]
        if (!primary && isRtl != run.isRtl) {
            isRtl = !isRtl
        }
        if (index == 0 && isRtl) {
            return layout.getLineLeft(cursorLine)
        }
        if (index == runs.lastIndex && !isRtl) {
            return layout.getLineRight(cursorLine)
        }
        return if (isRtl) {
            layout.getPrimaryHorizontal(runs[index - 1].end)
        } else {
            layout.getPrimaryHorizontal(runs[index + 1].end)
        }
    }

    /**
     * For given offset, find index of paragraph containing this offset.
     *
     * If [preferRight] is `true` and the offset is exactly the end of a
     * paragraph, the index of that paragraph is returned instead of the
     * following one.
     */
    fun findLineIndex(offset: Int, preferRight: Boolean): Int {
        val lineNum = lineEnds.binarySearch(offset)
        // With ends [3, 5], offset 3 maps to 1 and offset 4 to 1. With preferRight, offset 3 maps
        // to 0.
        var ret: Int = if (lineNum < 0) -lineNum - 1 else lineNum + 1
        if (preferRight && ret > 0) {
            if (offset == lineEnds[ret - 1]) {
                ret -= 1
            }
        }
        return ret
    }

    /** First offset of paragraph, inclusive. */
    fun lineStartOffset(lineNum: Int): Int {
        return if (lineNum == 0) 0 else lineEnds[lineNum - 1]
    }

    /** Moves [offset] back over trailing whitespace, but not before [lineStart]. */
    fun skipTrailingWhitespace(offset: Int, lineStart: Int): Int {
        var index = offset
        val text = layout.text
        while (index > lineStart) {
            when (text[index - 1]) {
                ' ' -> {}   // space
                '\n' -> {}  // line/paragraph break
                '\u1680' -> {} // oghamSpaceMark
                '\u2007' -> break // figure space is not skipped
                in '\u2000'..'\u200a' -> {} // enQuad ... hairSpace
                '\u205f' -> {} // mathSpace
                '\u3000' -> {} // ideographic space
                else -> break
            }
            index--
        }
        return index
    }

    data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)
}
