/*
 * Feeds Paging with one account's transactions: each load asks the loader for loadSize items of
 * one page, then turns success into a page with neighbour keys and failure into an error result.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/**
 * Pages of one account's (card's) transactions, loaded through BigCardsMonitoringLoader. Pages are
 * numbered from 0; a page shorter than asked for is the last one.
 */
class TransactionsPagingSource(
    private val loader: BigCardsMonitoringLoader,
    private val account: String,
) : PagingSource<Int, Transaction>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        val page = params.key ?: 0
        // A full page always gets a next key, so a last page of exactly loadSize items costs one
        // more request, which comes back short or empty and ends paging.
        return loader.loadTransactions(listOf(account), page, params.loadSize).fold(
            onSuccess = { items ->
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (items.size < params.loadSize) null else page + 1,
                )
            },
            onFailure = { LoadResult.Error(it) },
        )
    }

    /**
     * Refresh reloads the page nearest the anchor: prevKey 2 gives page 3. When that page is page
     * 0, prevKey is null, so this returns null and load falls back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
}

typealias MonitoringPagingSource = TransactionsPagingSource
