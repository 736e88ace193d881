/*
 * Paging source that loads last receivers from LastReceiverUseCase ten per page, using the page
 * index from 0 as the key.
 */
package uz.myid.android.sdk

class TransferHistoryPagingSource(private val useCase: LastReceiverUseCase) :
    PagingSource<Int, LastReceiver>() {
    override fun getRefreshKey(state: PagingState<Int, LastReceiver>): Int? {
        // On refresh, paging resumes at the page nearest the anchor: its previous key plus one,
        // else its next key minus one.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LastReceiver> {
        Log2.logInfo("Param: $params")
        val position = params.key ?: 0
        val limit = 10
        val resultList = useCase.getLastReceivers(position, limit)
        if (resultList.isFailure) {
            // A failed result becomes LoadResult.Error, with a plain Exception if none is carried.
            return LoadResult.Error(resultList.exceptionOrNull() ?: Exception())
        }
        val pagedList: List<LastReceiver> = resultList.getOrNull() ?: emptyList()

        // Example: key 2 returning 10 items gives prevKey 1 and nextKey 3; returning 7 items makes
        // both keys null, ending paging.
        val isLastPage = pagedList.size != limit
        val nextKey = if (!isLastPage) position + 1 else null
        val prevKey = if (isLastPage) null else (if (position > 0) position - 1 else null)

        return LoadResult.Page(
            data = pagedList,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }
}
