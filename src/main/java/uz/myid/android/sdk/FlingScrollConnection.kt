/*
 * Routes nested scroll and fling events on one axis into a sheet's drag state, so the sheet moves
 * before or after its scrolling child. Pre-scroll takes only negative deltas from source 1,
 * post-scroll takes whatever the child left over from source 1, and both report what the drag
 * state consumed on the chosen axis only. Flings go to onDelta; pre-fling claims one only while
 * the sheet's offset is above its minimum anchor.
 */
package uz.myid.android.sdk

class FlingScrollConnection(
    private val orientation: Orientation2,
    private val state: SheetConfig,
    private val onDelta: (Float) -> Unit,
) : ScrollConnection {

    override fun onPreScroll(source: Int, available: Offset): Long {
        val delta = if (orientation == Orientation2.Horizontal) Offset.x(available) else Offset.y(available)

        // Only negative deltas from source 1 are consumed before the child scrolls
        if (!(delta < 0 && source == 1)) {
            // Returning zero reports nothing consumed, so the child receives the whole delta, for
            // example every positive delta and any delta from another source.
            return 0L
        }

        // The value reported back is what the drag state returns, placed on the active axis with 0
        // on the other axis.
        val consumedAuthoritatively = state.dragState.dispatchDelta(delta)
        return AmountFormatter.offset(
            x = if (orientation == Orientation2.Horizontal) consumedAuthoritatively else 0f,
            y = if (orientation == Orientation2.Vertical) consumedAuthoritatively else 0f
        )
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: Int
    ): Long {
        if (source != 1) {
            return 0L
        }

        // The child's leftover offset on the active axis goes to the sheet unconditionally, in
        // either direction.
        val delta = if (orientation == Orientation2.Horizontal) {
            state.dragState.dispatchDelta(Offset.x(available))
        } else {
            state.dragState.dispatchDelta(Offset.y(available))
        }

        return AmountFormatter.offset(
            x = if (orientation == Orientation2.Horizontal) delta else 0f,
            y = if (orientation == Orientation2.Vertical) delta else 0f
        )
    }

    override suspend fun onPreFling(available: Long): VelocityValue {
        val velocity = if (orientation == Orientation2.Horizontal) VelocityValue.x(available) else VelocityValue.y(available)

        // A negative velocity is claimed in full while the sheet can still move toward its minimum
        // anchor; once the offset equals that anchor, the fling passes to the child.
        if (velocity < 0 &&
            state.dragState.currentOffset() > state.dragState.anchors().minAnchor()
        ) {
            onDelta(velocity)
            return VelocityValue(available)
        }

        // Zero leaves the whole fling to the child.
        return VelocityValue(0L)
    }

    override suspend fun onPostFling(consumed: Long, available: Long): VelocityValue {
        val velocity = if (orientation == Orientation2.Horizontal) VelocityValue.x(available) else VelocityValue.y(available)

        // After the child flings, the leftover velocity always goes to onDelta and all of it is
        // reported as consumed.
        onDelta(velocity)
        return VelocityValue(available)
    }
}
