/*
 * Tracks the first visible index and scroll offset in snapshot int state, with a nearby range for
 * prefetching.
 */
package uz.myid.android.sdk

internal class FirstVisibleItemState(index: Int, scrollOffset: Int) {
    var hasPendingScroll = false
    var pendingKey: Any? = null

    val index = AppUtils2.createSnapshotIntState(index)
    val scrollOffset = AppUtils2.createSnapshotIntState(scrollOffset)
    val prefetchRange = PrefetchRange(index)

    fun updatePosition(index: Int, scrollOffset: Int) {
        // A negative index throws IllegalArgumentException before any state changes.
        require(index >= 0) { "Index should be non-negative ($index)" }
        this.index.intValue = index
        // The range is recomputed only when the index moves.
        if (index != prefetchRange.lastFirstVisibleIndex) {
            prefetchRange.lastFirstVisibleIndex = index
            // The nearby range is aligned to slots of 30 items
            val slotStart = index / 30 * 30
            // Example: index 75 gives slotStart 60 and range 0 until 190; index 250 gives 140
            // until 370.
            prefetchRange.rangeState.value = maxOf(slotStart - 100, 0) until slotStart + 130
        }
        this.scrollOffset.intValue = scrollOffset
    }
}
