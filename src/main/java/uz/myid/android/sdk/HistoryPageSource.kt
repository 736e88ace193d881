/*
 * Pages through last recipients from LastRecipientsUseCase, 16 per page, with page numbers as keys
 * starting at 1. Each load turns the use case's Result into a Page or an Error, and the refresh
 * key is taken from the page closest to the anchor.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import timber.log.Timber

class HistoryPageSource(val lastRecipientsUseCase: LastRecipientsUseCase) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Example: a page whose prevKey is 2 gives refresh key 3, and page 1 with no prevKey
            // but nextKey 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        Timber.d("Param: $params")
        val page = params.key ?: STARTING_PAGE_INDEX
        val result = lastRecipientsUseCase(page, PAGE_SIZE)
        return if (result.isSuccess) {
            // A success with a null value is treated as an empty list.
            val list = result.getOrNull() ?: emptyList()
            Timber.d("List: $list")
            // a full page means more pages may follow
            val isFullPage = list.size == PAGE_SIZE
            val nextPageNumber = if (isFullPage) page + 1 else null
            // A short page gets no prevKey either, so a 10-item page 3 ends paging in both
            // directions.
            val prevPageNumber = if (isFullPage && page > STARTING_PAGE_INDEX) page - 1 else null
            LoadResult.Page(data = list, prevKey = prevPageNumber, nextKey = nextPageNumber)
        } else {
            // Uses a plain Exception when the failure carries none.
            LoadResult.Error(result.exceptionOrNull() ?: Exception())
        }
    }

    companion object {
        private const val PAGE_SIZE = 16
        private const val STARTING_PAGE_INDEX = 1
    }
}
