/*
 * Keeps one hint flow for prepend and one for append. Each flow replays its latest PageSource to
 * new collectors and drops older values. hintsFor picks a flow by load type. LoadTypeSlots.update
 * lets a caller change both buffers and the listener together while holding one lock.
 */
package uz.myid.android.sdk

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class HintStore {
    val slots = LoadTypeSlots()

    /**
     * Only intended to be used for [LoadType.PREPEND], or [LoadType.APPEND]. Otherwise
     * [IllegalArgumentException] will be thrown.
     */
    fun hintsFor(loadType: LoadType): MutableSharedFlow<PageSource> {
        return when (loadType) {
            LoadType.PREPEND -> slots.prepend.flow
            LoadType.APPEND -> slots.append.flow
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    inner class HintBuffer {
        var source: PageSource? = null

        /**
         * Replay 1 buffer for new collectors
         */
        val flow = MutableSharedFlow<PageSource>(
            replay = 1,
            extraBufferCapacity = 0,
            BufferOverflow.DROP_OLDEST
        )
    }

    inner class LoadTypeSlots {
        val prepend = HintBuffer()
        val append = HintBuffer()
        var listener: PageSource.Listener? = null

        /**
         * The lock covers only the listener and the body passed to update. hintsFor returns the
         * flows without taking it.
         */
        val lock = ReentrantLock()

        fun update(
            newListener: PageSource.Listener?,
            body: (prependHints: HintBuffer, appendHints: HintBuffer) -> Unit
        ) = lock.withLock {
            // A null listener leaves the current one in place, so callers pass null when they only
            // change the buffers.
            if (newListener != null) listener = newListener
            body(prepend, append)
        }
    }
}
