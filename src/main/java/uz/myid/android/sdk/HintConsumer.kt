/*
 * Suspending step that builds a flow from the prepend hints while holding the paging state mutex,
 * then collects that flow for PREPEND loads once the mutex is released.
 */
package uz.myid.android.sdk

public class HintConsumer(
    private val snapshot: PagingSnapshot<*, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = snapshot.stateHolder
        val mutex = holder.mutex
        mutex.lock(null)
        // The hint flow is built while the state lock is held
        val hints = try {
            val state = holder.state
            val source = asHintFlow(state.prependHints)
            val start = PrependHintsStart(state, null)
            StartingFlow(start, source)
        } finally {
            // finally releases the mutex even if building the flow throws, and the collection
            // below runs after the unlock, so the lock is not held for the whole collection.
            mutex.unlock(null)
        }
        snapshot.collectViewportHints(hints, LoadType.PREPEND)
    }
}
