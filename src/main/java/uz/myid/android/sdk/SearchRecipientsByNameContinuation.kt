package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class SearchRecipientsByNameContinuation(
    val store: RecipientSearchStore,
    val query: String,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = store.restService.searchByName(query)
        // A failure is emitted as null so collectors see one value per query without an exception.
        val data = if (result is Result2.Failure<*>) {
            null
        } else result
        collector.emit(data)
    }
}
