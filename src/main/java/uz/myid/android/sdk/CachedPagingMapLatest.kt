/*
 * Wraps each incoming page of paging data with the scope held in source into a ScopedStateHolder,
 * then emits it to the collector passed to invoke.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CachedPagingMapLatest<K : Any, V : Any> constructor(
    val source: CoroutineScope
) : suspend (FlowCollector<K, V>, PagingData<V>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<K, V>, pagingData: PagingData<V>) {
        flow.emit(
            ScopedStateHolder(
                source,
                pagingData
            )
        )
    }
}
