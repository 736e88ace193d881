/*
 * Provides a gesture handler that adds no modifier and never reports a scroll in progress.
 * scrollDelta hands the packed delta to the source's scrolling logic in its current drag phase and
 * returns the result repacked as an offset.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object FlingBehavior2 : GestureHandler {

    override val modifier: Modifier
        get() = Modifier

    override fun isScrollInProgress(): Boolean {
        return false
    }

    override fun scrollDelta(value: Long, pointer: Int, source: NestedScrollSource): Long {
        val dispatcher = source.scrollingLogic
        val delta = ScrollingLogic.dispatchScroll(dispatcher, dispatcher.scrollScope, value, dispatcher.dragPhase)

        return Offset(delta).packedValue
    }

    override suspend fun fling(value: Long, flingBlock: Velocity) {
        // Runs a fresh copy of the block with the given value on the caller's continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val copy = Velocity(flingBlock.owner, continuation)
            // The value is stored before invokeSuspend, so the copied block starts with it.
            copy.value = value
            copy.invokeSuspend(Unit)
        }
    }
}
