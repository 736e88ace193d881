/*
 * Adds the bounds of every text line that a visible rectangle covers to a cursor anchor info
 * builder, so an input method can learn where the visible characters lie.
 */
package uz.myid.android.sdk

import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.text.TextLayoutResult

object CursorAnchorInfoHelper {
    fun addVisibleCharacters(
        builder: CursorAnchorInfo.Builder,
        ti: TextLayoutResult,
        o: ClampRect
    ): CursorAnchorInfo.Builder {
        // An empty rectangle leaves the builder unchanged.
        if (!o.isEmpty()) {
            val b: LineForOffset = ti.lineLayout
            var c = b.lineForPosition(o.top)
            val c1: Int = ti.lineLayout.lineForPosition(o.bottom)
            if (c <= c1) {
                // Add the bounds of every line between the first and the last visible one
                while (true) {
                    CursorBoundsHelper.addLineBounds(
                        builder,
                        ti.lineLeft(c),
                        ti.lineLayout.lineTop(c),
                        ti.lineRight(c),
                        ti.lineLayout.lineBottom(c)
                    )
                    if (c == c1) {
                        break
                    }
                    c++
                }
            }
        }
        return builder
    }
}
