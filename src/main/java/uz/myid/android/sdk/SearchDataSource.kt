/*
 * Backs a Paging 3 list of recipient search results for one fixed query, requesting ten items per
 * page and mapping each hit to a RecipientDetail.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Loads search results page by page; a next key is only given while pages are not empty.
 */
class SearchDataSource(
    private val search: String,
    private val inputCardRepository: InputCardRepository,
) : PagingSource<Int, Any>() {

    /**
     * Advanced on each non-empty load and used as the key whenever the paging library passes none.
     */
    private var page = 0

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Any> =
        try {
            val key = params.key ?: page
            val items = arrayListOf<RecipientDetail>()
            // Failure, error and other results leave items empty, which ends paging just as an
            // empty page does.
            when (val result = inputCardRepository.search(key, 10, search)) {
                is Success -> {
                    val data = result.data
                    if (data != null) {
                        items.clear()
                        items.addAll((data as DataListResponse<SearchRecipient>).getData().map(CoroutineLauncher::toRecipientDetail))
                    }
                }
                is ApiFailure2 -> {}
                is ApiError -> {}
                else -> {}
            }
            // ++page raises the field and yields the new value: a first load with no key fetches
            // page 0 and returns next key 1.
            val nextKey = if (items.isEmpty()) null else ++page
            PagingSource.LoadResult.Page(prevKey = null, nextKey = nextKey, data = items)
        } catch (e: Exception) {
            // Exceptions from the search or the cast become an Error result instead of
            // propagating.
            PagingSource.LoadResult.Error(e)
        }
}
