/*
 * Maps a size to where the horizontal alignment places a zero-width point inside that width, with
 * y always zero; for width 100, centering gives (50, 0).
 */
package uz.myid.android.sdk

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

internal class SizeCalculator(val measurer: Alignment.Horizontal) : (
    IntSize,
    LayoutDirection
) -> IntOffset {
    override fun invoke(size: IntSize, horizontalDirection: LayoutDirection): IntOffset =
        IntOffset(
            measurer.align(0, size.width, horizontalDirection),
            0
        )
}
