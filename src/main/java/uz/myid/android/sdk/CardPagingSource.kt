package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory

/**
 * The recent card to card receivers, page by page from the transfer history. Pages are numbered
 * from 0; an empty page ends the list, and a failed answer is a load error the list can retry.
 */
class CardPagingSource(private val repository: CardToCardRepository) : PagingSource<Int, P2PHistory>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, P2PHistory> {
        val page = params.key ?: 0
        return when (val result = repository.getHistory(page, params.loadSize)) {
            is ApiSuccess2 -> {
                val items = result.data?.data.orEmpty()
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (items.isEmpty()) null else page + 1,
                )
            }
            is ApiCommonError -> LoadResult.Error(IllegalStateException(result.errorMessage))
            else -> LoadResult.Page(emptyList(), null, null)
        }
    }

    /** A refresh starts again from the page around the last item seen. */
    override fun getRefreshKey(state: PagingState<Int, P2PHistory>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
}
