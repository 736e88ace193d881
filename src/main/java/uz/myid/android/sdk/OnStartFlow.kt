/*
 * Flow that runs action on a SafeFlowCollector before collecting upstream with the original
 * collector. The safe collector is released whether action finishes or throws, and a throw skips
 * upstream entirely.
 */
package uz.myid.android.sdk

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class OnStartFlow(
    val action: suspend (SafeFlowCollector) -> Unit,
    val upstream: Flow
) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        val safe = SafeFlowCollector(collector, coroutineContext)
        try {
            action(safe)
        } catch (e: Throwable) {
            safe.releaseIntercepted()
            throw e
        }
        safe.releaseIntercepted()
        upstream.collect(collector)
    }
}
