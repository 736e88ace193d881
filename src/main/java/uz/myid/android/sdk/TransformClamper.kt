/*
 * Converts packed offsets between two layout coordinate spaces, primary and secondary, and maps
 * them into the text layout held in grid. applyPrimary and applySecondary return the input
 * unchanged unless both coordinates are present and attached. clampToBounds limits a point to the
 * secondary's bounds relative to primary, falling back to ClampRect.EMPTY. toIndex and isInBounds
 * clamp a point, convert it with applyPrimary, then query grid.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

class TransformClamper(
    val grid: TextLayoutResult,
    var secondary: LayoutCoordinates?,
) {

    var primary: LayoutCoordinates? = null

    fun applyPrimary(offset: Long): Long {
        return ((offset.takeIf { primary?.isAttached() == true }
            ?.let { primary?.offsetFrom(other = secondary.takeIf { it?.isAttached() == true } ?: return@let null, input = offset) }) ?: offset)
    }

    fun applySecondary(offset: Long): Long {
        return ((offset.takeIf { primary?.isAttached() == true }
            ?.let { secondary?.takeIf { it.isAttached() }?.offsetFrom(other = primary?.takeIf { it.isAttached() } ?: return@let null, input = offset) }) ?: offset)
    }

    fun clampToBounds(offset: Long): Long {
        val rect = (primary?.let {
            if (it.isAttached()) {
                secondary?.boundsOf(it, true)
            } else null
        } ?: ClampRect.EMPTY)

        // Each axis is clamped on its own: an x left of rect.left becomes rect.left and an x past
        // rect.right becomes rect.right, and y works the same way.
        val x = PackedOffset.x(offset)
        val y = PackedOffset.y(offset)
        return AmountFormatter(
            if (x < rect.left) rect.left else if (x > rect.right) rect.right else x,
            if (y < rect.top) rect.top else if (y > rect.bottom) rect.bottom else y
        )
    }

    fun toIndex(offset: Long, clamp: Boolean): Int {
        val clamped = applyPrimary(if (clamp) clampToBounds(offset) else offset)
        val indexBy = grid.layout.indexAt(clamped)
        return indexBy
    }

    /**
     * Looks up the line at the converted y; the result is true when x lies between that line's
     * left and right edges, both edges included.
     */
    fun isInBounds(offset: Long): Boolean {
        val applyPrimary = applyPrimary(clampToBounds(offset))
        val indexBy = grid.layout.lineAt(PackedOffset.y(applyPrimary))
        return PackedOffset.x(applyPrimary) >= grid.lineLeft(indexBy) && PackedOffset.x(applyPrimary) <= grid.lineRight(indexBy)
    }
}
