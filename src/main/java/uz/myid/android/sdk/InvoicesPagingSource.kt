/*
 * Loads invoices page by page from the repository for a paging list, with ten items per page and
 * page numbers as keys.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Обеспечивает постраничную загрузку данных из удалённого источника.
 */
class InvoicesPagingSource(
    phoneNumber: String,
    private val repository: MerchantRepositoryImpl
) : PagingSource<Int, InvoiceItem>() {
    override fun getRefreshKey(state: PagingState<Int, InvoiceItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Recovers the anchored page's own number from its neighbours: a prevKey of 2 gives 3, and
        // with no prevKey a nextKey of 1 gives 0.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, InvoiceItem> {
        Logger.composite.logInfo("Param: $params")
        // A null key, as on the first load, starts at page 0.
        val currentPage = params.key ?: 0

        // A full page of 10 yields a next key, and a shorter page ends the list. A previous key is
        // set only for full pages after page 0. A repository failure becomes LoadResult.Error.
        return repository.fetchHistoryPage(currentPage, 10).fold(
            onSuccess = { paymentList ->
                // The invoice list answers with InvoiceItems (InvoiceApi.getInvoices)
                val paymentViewData = paymentList.orEmpty().map { it as Any as InvoiceItem }
                val nextKey = if (paymentViewData.size == 10) currentPage + 1 else null
                val prevKey = if (paymentViewData.size == 10 && currentPage > 0) currentPage - 1 else null
                LoadResult.Page(prevKey = prevKey, nextKey = nextKey, data = paymentViewData)
            },
            onFailure = { error -> LoadResult.Error(error) }
        )
    }
}
