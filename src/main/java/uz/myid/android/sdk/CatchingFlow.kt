package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that runs [catchAction] with the collector when the upstream fails.
 */
internal class CatchingFlow<T : Any>(
    private val upstream: Flow<T>,
    private val catchAction: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // catchAction runs only when catchUpstream returns a throwable; a normal completion
        // returns null and skips it.
        Collector2.catchUpstream(upstream, collector)?.let { throwable ->
            catchAction(collector, throwable)
        }
    }
}
