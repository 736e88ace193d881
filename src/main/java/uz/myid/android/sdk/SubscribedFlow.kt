/*
 * Shared flow that mirrors the upstream's replay cache while routing collection through an
 * ActionCollector wrapping action and collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal class SubscribedFlow<T>(
    private val upstream: SharedFlow<T>,
    private val action: suspend (FlowCollector<T>) -> Unit
) : SharedFlow<T> {

    override val replayCache: List<T>
        get() = upstream.replayCache

    /**
     * Never returns normally, since collecting a SharedFlow does not complete.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(ActionCollector(action, collector))
    }

}
