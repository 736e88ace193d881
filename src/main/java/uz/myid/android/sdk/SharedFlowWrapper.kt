/*
 * Wraps a StateFlowSource so that the value, the replay cache and collection all read straight
 * from the delegate. Fusing follows state-flow rules instead of creating a new buffer.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class SharedFlowWrapper<T>(
    val delegate: StateFlowSource<T>,
    sw: Job?
) : StateFlowSource<T>, Flow<T>, FusibleFlow<T> {
    var cache: FlowJob? = null

    override val replayCache: List<T>
        get() = delegate.replayCache

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // Capacity 0, 1 or -2 with DROP_OLDEST returns the wrapper itself; any other pairing, such
        // as capacity 64, goes to fuseStateFlow.
        return if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
            this
        } else {
            fuseStateFlow(this, context, capacity, onBufferOverflow)
        }
    }

    override suspend fun collect(collector: FlowCollector<T>): Any? = delegate.collect(collector)

    override val value: T
        get() = delegate.value
}
