package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps each paging snapshot together with the scope owner before emitting it downstream.
 */
class CachedPagingMapLatest<K : Any, V : Any> constructor(
    val source: CoroutineScope
) : suspend (FlowCollector4<K, V>, PagingData<V>) -> Unit {
    override suspend fun invoke(flow: FlowCollector4<K, V>, pagingData: PagingData<V>) {
        flow.emit(
            ScopedStateHolder(
                source,
                pagingData
            )
        )
    }
}
