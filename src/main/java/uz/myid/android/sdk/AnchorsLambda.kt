/*
 * Fills a holder's anchor map for a sheet: Hidden sits at the full height, while PartiallyExpanded
 * and Expanded are set only when their conditions hold.
 */
package uz.myid.android.sdk

import kotlin.math.max

class AnchorsLambda(
    val height: Float,
    val offsetBits: Long,
    val config: Cancellable
) : Function1<MapHolder, Unit> {
    override fun invoke(holder: MapHolder) {
        holder.items[SheetAnchor.Hidden] = height

        // lower 32 bits of [offsetBits]
        val offset = offsetBits.toInt().toFloat()

        // With height 800 and offset 500, PartiallyExpanded becomes 400 and Expanded becomes 300.
        if (offset > (height / 2) && !config.skipPartiallyExpanded) {
            holder.items[SheetAnchor.PartiallyExpanded] = height / 2
        }

        if (offsetBits.toInt() != 0) {
            holder.items[SheetAnchor.Expanded] = max(0f, height - offset)
        }
    }
}
