/*
 * Holds a selection's start, end and previous offset over a text layout, and builds anchors whose
 * direction is resolved from that layout.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextLayoutResult

class SelectionInfo(
    val start: Int,
    val end: Int,
    val prevOffset: Int,
    val text: TextLayoutResult,
) {
    /**
     * The id is 1 for every instance, so every anchor from anchorAt carries the same id.
     */
    val id = 1L
    val mode = 1
    override fun toString(): String = "SelectionInfo(id=$id, " +
        "range=($start-${resolveDirection(text, start)},$end-${resolveDirection(text, end)}), " +
        "prevOffset=$prevOffset)"
    fun anchorAt(offset: Int): TimerTick.Anchor =
        TimerTick.Anchor(resolveDirection(text, offset), offset, id)
}
