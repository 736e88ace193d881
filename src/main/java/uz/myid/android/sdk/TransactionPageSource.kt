/*
 * Pages transactions for the recipients filter. The filter's chip picks either the saved or the
 * latest endpoint, each page of ten items is mapped to UI items, and page numbers serve as keys.
 * Any other chip yields an empty last page without a network call.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import uz.gallenex.feature.transfers.recipients.data.model.Filter
import uz.gallenex.feature.transfers.recipients.data.model.chip.Latest
import uz.gallenex.feature.transfers.recipients.data.model.chip.Saved

class TransactionPageSource(
    private val filter: Filter,
    private val apiService: TransactionsApiService
): PagingSource<Int, Any>() {

    /**
     * Returns the page number of the page closest to the anchor item position.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            // For example, if the closest page has prevKey 2, refresh restarts at page 3. On the
            // first page prevKey is null, so nextKey 1 minus 1 gives 0.
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key means the initial load, which starts at page 0.
        val page = params.key ?: 0
        val pageSize = 10

        val result: Result<TransactionsResponse> = when (filter.chip) {
            Saved -> apiService.getSavedTransactions(page, pageSize, filter.query)
            Latest -> apiService.getLatestTransactions(page, pageSize, filter.query)
            else -> Result.success(TransactionsResponse(null))
        }

        // A page shorter than ten ends paging, so a final page of exactly ten items causes one
        // more request that comes back empty. Failures become LoadResult.Error carrying the
        // original exception.
        return result.fold(
            onSuccess = { response ->
                val dtos = (response.items ?: emptyList<TransactionDetailDto2>())
                val items = dtos.map { dto -> TransactionMapper2(dto).map() }

                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (items.size < pageSize) null else page + 1
                )
            },
            onFailure = { error ->
                LoadResult.Error(error)
            }
        )
    }
}
