/*
 * Collects the paging flow of a LazyPagingItems into a CollectPagingDataContinuation as a suspend
 * lambda.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CollectPagingItemsCoroutine(
    private val context: CoroutineContext,
    private val pagingItems: LazyPagingItems<Any>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty context skips withContext, so collection runs directly in the caller's context.
        if (context == EmptyCoroutineContext) {
            pagingItems.flow.collect(CollectPagingDataContinuation(pagingItems))
        } else {
            withContext(context) {
                pagingItems.flow.collect(CollectPagingDataContinuation(pagingItems))
            }
        }
    }
}
