/*
 * Flow body that emits a loading state, then the manager's mapped cards as data, and only when
 * reload is true, the result of getCards as a third emission.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

private class CardManagerSyncCoroutine(
    private val manager: CardManagerImpl, private val reload: Boolean
) : suspend (FlowCollector) -> Unit {

    override suspend fun invoke(collector: FlowCollector) {
        collector.emit(Result3.Loading(FetchState.IdleFetch))
        val result = manager.mapCards()
        collector.emit(Result3.Data(result, FetchState.IdleFetch))
        if (!reload) {
            return
        }
        collector.emit(manager.getCards())
    }
}
