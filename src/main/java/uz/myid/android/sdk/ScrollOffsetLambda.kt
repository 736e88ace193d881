/*
 * Turns a layout size into an offset whose y is the aligned position of a zero-height point within
 * the full height. For example, at 100px high, centre alignment gives (0, 50), top gives 0 and
 * bottom gives 100.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class ScrollOffsetLambda(@JvmField val alignment: Alignment.Vertical) : (IntSize, LayoutDirection) -> IntOffset {

    override fun invoke(size: IntSize, layoutDirection: LayoutDirection): IntOffset {
        // Only the vertical position is aligned; x stays at 0
        return IntOffset(0, alignment.align(0, size.height))
    }
}
