// Stand-in for paging-compose's LazyPagingItems and collectAsLazyPagingItems (androidx.paging:
// paging-compose is not served on Maven Central; paging-common-android is): only the members that
// the app calls. It presents the collected PagingData through paging-common's PagingDataPresenter
// and keeps the items and load states in Compose state, so the list recomposes as pages arrive.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val presenter: PagingDataPresenter<T> =
        object : PagingDataPresenter<T>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
                itemSnapshotList = snapshot()
            }
        }

    /** The items loaded so far, with nulls for placeholders. */
    var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(ItemSnapshotList(0, 0, emptyList()))
        private set

    val itemCount: Int get() = itemSnapshotList.size

    /** The item at [index]; reading it tells the pager which part of the list is shown. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** The item at [index], without telling the pager. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    var loadState: CombinedLoadStates by mutableStateOf(
        presenter.loadStateFlow.value ?: CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
            source = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)),
        ),
    )
        private set

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    internal suspend fun collect() = coroutineScope {
        launch { presenter.loadStateFlow.collect { if (it != null) loadState = it } }
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) items.collect() else withContext(context) { items.collect() }
    }
    return items
}
