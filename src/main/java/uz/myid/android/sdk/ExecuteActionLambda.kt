/*
 * Clears the executor's values whenever its search query settles for 500 ms on a value different
 * from the last one handled.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class ExecuteActionLambda(
    private val executor: PaymentsCategoryExecutor,
) {
    suspend fun execute() {
        val searchKeysFlow = executor.searchQuery.debounce(500)

        // collectLatest cancels a clear still running when a newer query arrives.
        searchKeysFlow.distinctUntilChanged().collectLatest {
            executor.clearValues()
        }
    }
}
