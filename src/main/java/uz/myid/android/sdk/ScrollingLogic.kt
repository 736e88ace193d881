package uz.myid.android.sdk

/**
 * Bridges a scrollable state with nested scrolling: a main axis delta is mapped to an offset,
 * flipped when reverseDirection is set, and offered to ancestors before and after the local
 * scroll.
 */
class ScrollingLogic(
    gestureHandler: GestureHandler?,
    flingBehavior: FlingBehavior,
    orientation: Orientation2,
    scrollableState: Scrollable,
    nestedScrollDispatcher: NestedScrollHelper,
    reverseDirection: Boolean
) {
    var scrollableState: Scrollable = scrollableState
    var gestureHandler: GestureHandler? = gestureHandler
    var flingBehavior: FlingBehavior = flingBehavior
    var orientation: Orientation2 = orientation
    var reverseDirection: Boolean = reverseDirection
    var nestedScrollDispatcher: NestedScrollHelper = nestedScrollDispatcher
    var dragPhase: Int = 1
    /**
     * Replaced by the live scope each time scroll runs, so it is only meaningful inside a scroll
     * block.
     */
    var scrollScope: ScrollScope = androidx.compose.foundation.gestures.i.b
    val nestedScrollScope: NestedScrollingScopeImpl = NestedScrollingScopeImpl(this)
    val dragScopeImpl: ScrollerDelegate = ScrollerDelegate(this)

    /**
     * Picks x for Horizontal and y for every other orientation.
     */
    fun mainAxisComponent(offset: Offset): Float {
        return if (orientation == Orientation2.Horizontal) {
            offset.x
        } else { offset.y }
    }

    /**
     * Negates the value when [reverseDirection] is set.
     */
    fun Float.reverseIfNeeded(): Float {
        return if (reverseDirection) { times(-1) } else this
    }

    /**
     * Negates the offset when [reverseDirection] is set.
     */
    fun Offset.reverseIfNeeded(): Offset {
        return if (reverseDirection) { times(-1f) } else this
    }

    /**
     * Runs the fling for the main axis of [availableVelocity].
     *
     * @returns [availableVelocity] with its main axis replaced by the velocity left after the fling.
     */
    suspend fun doFlingAnimation(availableVelocity: Velocity): Velocity {
        // Starts as the full velocity; only the main axis is overwritten, so the cross axis comes
        // back unchanged.
        var result = availableVelocity
        scroll(UserInputMode.Default) {
            val flingScope = FlingScrollScope(this)
            val velocityBeforeFling = result
            val initialVelocity = (
                if (orientation == Orientation2.Horizontal) availableVelocity.x else availableVelocity.y
                ).reverseIfNeeded()
            // The fling works in unflipped units, so its leftover is flipped back into offset
            // space, e.g. reverse with y 500 flings -500 and a leftover of -100 returns y 100.
            val velocityLeft = flingBehavior.performFling(flingScope, initialVelocity).reverseIfNeeded()
            result = if (orientation == Orientation2.Horizontal) {
                velocityBeforeFling.copy(x = velocityLeft)
            } else {
                velocityBeforeFling.copy(y = velocityLeft)
            }
        }
        return result
    }

    /**
     * Scroll scope used by the fling: converts the main axis delta to an offset,
     * applies the direction and scrolls it through [scope].
     */
    inner class FlingScrollScope(private val scope: NestedScrollingScope) : ScrollScope {
        override fun scrollBy(pixels: Float): Float {
            // Source 2 marks these deltas as fling deltas for the nested scroll chain; the delta
            // is flipped to offset space and the result flipped back.
            val consumed = mainAxisComponent(scope.scrollBy(2, pixels.toOffset().reverseIfNeeded()))
            return consumed.reverseIfNeeded()
        }
    }

    /**
     * Converts the [Float] delta to the [Offset] for scrolling
     */
    fun Float.toOffset(): Offset = if (this == 0f) {
        Offset(0f, 0f)
    } else {
        if (orientation == Orientation2.Horizontal) Offset(this, 0f) else Offset(0f, this)
    }

    suspend fun scroll(
        scrollPriority: UserInputMode,
        block: suspend NestedScrollingScope.() -> Unit
    ) {
        scrollableState.scroll(scrollPriority) {
            // Stored before the block runs so code called from it sees the current scope.
            scrollScope = this
            nestedScrollScope.block()
        }
    }

    companion object {
        /**
         * Lets the nested scroll parent consume [delta] before and after [scope] scrolls the
         * single axis part of it, and returns the total consumed offset.
         */
        @JvmStatic
        fun performScroll(logic: ScrollingLogic, scope: ScrollScope, delta: Offset, source: Int): Offset {
            val node = logic.nestedScrollDispatcher.node
            // A detached or missing node means no parent takes part, and its share counts as zero.
            val preScrollParent = if (node != null && node.isAttached) {
                NodeTraversal.findAncestor(node) as NestedScrollNode?
            } else {
                null
            }
            val preConsumed = preScrollParent?.onPreScroll(source, delta) ?: Offset(0f, 0f)
            // Example: delta (0, 30) with parent taking (0, 10) leaves (0, 20) for this
            // scrollable.
            val available = delta - preConsumed
            // The cross axis is dropped here so this scrollable never consumes it; it stays in the
            // leftover for the parent.
            val singleAxisAvailable = if (logic.orientation == Orientation2.Horizontal) {
                available.copy(y = 0f)
            } else {
                available.copy(x = 0f)
            }
            val consumed = with(logic) {
                scope.scrollBy(mainAxisComponent(singleAxisAvailable.reverseIfNeeded())).toOffset().reverseIfNeeded()
            }
            val left = available - consumed
            // The node is read again because the local scroll may have detached it.
            val postNode = logic.nestedScrollDispatcher.node
            val postScrollParent = if (postNode != null && postNode.isAttached) {
                NodeTraversal.findAncestor(postNode) as NestedScrollNode?
            } else {
                null
            }
            val postConsumed = postScrollParent?.onPostScroll(consumed, left, source) ?: Offset(0f, 0f)
            // Total consumed is the sum of all three stages, which callers can subtract from the
            // delta.
            return preConsumed + consumed + postConsumed
        }
    }
}
