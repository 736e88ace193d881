/*
 * Paging source that loads transfer history from the use case in pages of 16 items, keyed by page
 * number and starting at page 1. A full page of 16 items gets a next key, and a shorter page ends
 * the list. A failed result becomes LoadResult.Error.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gallenex.legacy.feature.tinkoff.api.models.Arguments

class TransferHistoryPagerDataSource(transferHistoryUseCase: TransferHistoryUseCaseActual) : PagingSource<Int, Arguments.Transfer>() {

    private val useCase: TransferHistoryUseCase = transferHistoryUseCase

    override fun getRefreshKey(state: PagingState<Int, Arguments.Transfer>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition) ?: return null
        // Example: if the anchor falls in a page with prevKey 2, the refresh key is 3; if prevKey
        // is null and nextKey is 4, it is 3.
        return closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Arguments.Transfer> {
        AppLogger.log("Param: $params")

        val pageNumber = params.key ?: 1

        val result = useCase.getTransferHistory(pageNumber, 16)
        return if (result.isFailure) {
            LoadResult.Error<Int, Arguments.Transfer>(result.exceptionOrNull() ?: Exception())
        } else {
            // A successful result holding null is treated as an empty page.
            val reqResp = result.getOrNull() ?: listOf()
            // Example: page 1 with 16 items gives nextKey 2 and prevKey 0, while page 1 with 10
            // items gives null for both keys, so a short page also has no previous key.
            val nextKey = if (reqResp.size == 16) pageNumber + 1 else null
            val prevKey = if (reqResp.size == 16 && pageNumber > 0) pageNumber - 1 else null
            LoadResult.Page(reqResp, prevKey, nextKey)
        }
    }
}
