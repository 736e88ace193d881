package uz.myid.android.sdk

/**
 * State of a scrollable container.
 */
interface Scrollable {

    /**
     * Runs [block] as a scroll with the given [scrollPriority].
     *
     * @param scrollPriority [UserInputMode] of current scroll event
     */
    suspend fun scroll(
        scrollPriority: UserInputMode = UserInputMode.Default,
        block: suspend FloatTransform.() -> Unit
    )

    /**
     * Whether the container can scroll forward.
     */
    val canScrollForward: Boolean

    /**
     * Whether the container can scroll backward.
     */
    val canScrollBackward: Boolean

    /**
     * Whether a scroll is currently in progress.
     */
    val isScrollInProgress: Boolean

    /**
     * Dispatches a raw delta to the scroller container.
     *
     * @param delta delta to dispatch
     */
    fun dispatchRawDelta(delta: Float): Float
}
