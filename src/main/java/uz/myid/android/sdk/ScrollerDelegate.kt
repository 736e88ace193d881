/*
 * Routes scroll deltas from pointer input into ScrollingLogic.
 */
package uz.myid.android.sdk

private class ScrollerDelegate(
    private val scrollLogic: ScrollingLogic,
) : PointerInputScrollScope {

    /**
     * Records the phase first. It sends the offset through the fling behavior only when one exists
     * and the connection can fling or scroll; otherwise it dispatches the offset directly.
     */
    override fun offsetTime(
        phase: Int,
        offset: Long,
    ): Long {
        scrollLogic.dragPhase = phase
        val delegate = scrollLogic.flingBehavior
        return if (delegate != null &&
            (scrollLogic.connection.canFling() || scrollLogic.connection.canScroll())
        ) {
            delegate.scrollDelta(offset, scrollLogic.dragPhase, scrollLogic.nestedScrollScope)
        } else {
            // Nothing to route through, so dispatch the scroll directly
            scrollLogic.dispatchScroll(scrollLogic.scrollScope, offset, phase)
        }
    }

    /**
     * Always dispatches directly, using phase 1.
     */
    override fun convertTime(
        offset: Long,
    ): Long = scrollLogic.dispatchScroll(scrollLogic.scrollScope, offset, 1)
}
