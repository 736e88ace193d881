package uz.myid.android.sdk

import androidx.compose.ui.Modifier

/**
 * Handles scrolling bound to user gestures.
 *
 * Implementations provide a [modifier] applied to the scrolling node and handle deltas via
 * [scrollDelta] and [fling].
 */
internal interface GestureHandler {
    /**
     * Handles a scroll delta, returning the amount consumed.
     *
     * @param delta Packed scroll delta.
     * @param pointer Source of the scroll event.
     * @param scroll Action that performs the scroll.
     * @return Amount of delta consumed.
     */
    fun scrollDelta(delta: Long, pointer: Int, scroll: ScrollAction): Long

    /**
     * Handles a fling.
     *
     * @param velocity Packed fling velocity.
     * @param action Action that performs the fling.
     */
    suspend fun fling(velocity: Long, action: FlingAction): Any?

    /**
     * Indicates whether a scroll is currently in progress.
     */
    val isScrollInProgress: Boolean

    /**
     * Provides a specialized modifier for the scrolling node.
     */
    val modifier: Modifier
}
