package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.delay

/**
 * Pages through the card-to-card search results for [search]:
 *  - loads pages with an increasing page number until a page comes back empty,
 *  - on error returns an error result.
 */
class SearchPagingSource(
    val search: String,
    val cardToCardRepository: CardToCardRepository,
) : PagingSource<Int, Any>() {

    /**
     * Used as the key of the next page when the load parameters carry none; grows by one for each
     * non-empty page.
     */
    var pageCounter = 0

    /**
     * Returning null means a refresh has no anchor key and restarts from the counter.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // Falls back to the counter when the load parameters give no key.
            val currentLoadingPageKey: Int = params.key ?: pageCounter
            // Short pause before querying, so fast typing does not fire a request per keystroke.
            delay(500L)

            val result =
                cardToCardRepository.searchHistory(
                    page = currentLoadingPageKey,
                    size = 10,
                    searchParam = search,
                )

            val removeDuplicates: ArrayList<Any> = arrayListOf()
            when (result) {
                is ApiSuccess2 -> {
                    if (result.data != null) {
                        removeDuplicates.clear()
                        (result.data.data as ArrayList<Any>?)?.let {
                            removeDuplicates.addAll(it)
                        }
                    }
                }
                else -> {
                }
            }

            // An empty page, which includes failure, loading or a null body, gives a null next key
            // and so ends paging.
            LoadResult.Page(
                prevKey = null,
                nextKey = if (removeDuplicates.isEmpty()) {
                    null
                } else {
                    // Pre-increment, so the next key is one above the counter before this call;
                    // with the counter at 0, the next key is 1.
                    ++pageCounter
                },
                data = removeDuplicates,
            )
        } catch (e: Exception) {
            // Any exception, including a failed amount parse or cast, becomes an error result
            // instead of being thrown.
            LoadResult.Error<Int, Any>(e)
        }
    }
}
