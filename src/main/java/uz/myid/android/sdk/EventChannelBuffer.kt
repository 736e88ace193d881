package uz.myid.android.sdk

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event buffer backed by a shared flow.
 *
 * Keeps up to 16 extra events for slow subscribers; when that buffer is full,
 * the oldest event is dropped.
 */
class EventChannelBuffer : ActionHandler3 {

    override val events: MutableSharedFlow<Marker31> = MutableSharedFlow(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun canHandle(event: Marker31): Boolean {
        // Never suspends; it returns false only when the emit cannot complete, and with
        // DROP_OLDEST that does not happen.
        return events.tryEmit(event)
    }

    override suspend fun handle(event: Marker31) {
        // Suspending form of the same emit; with DROP_OLDEST it does not wait for slow
        // subscribers.
        events.emit(event)
    }
}
