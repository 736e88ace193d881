/*
 * Loads recipients from the repository ten at a time and maps each item to RecipientDetail; a page
 * counter supplies the key when paging passes none.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState

class ReceiversPagingSource(
    val inputCardRepository: InputCardRepository
): PagingSource<Int, RecipientDetail>() {

    /**
     * Advanced on each non-empty page and used as the key whenever params.key is null.
     */
    var page = 0

    override fun getRefreshKey(state: PagingState<Int, RecipientDetail>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecipientDetail> {
        return try {
            val currentPage = params.key ?: page
            val databaseData = mutableListOf<RecipientDetail>()
            when (val response = inputCardRepository.getReceivers(
                page = currentPage,
                pageSize = 10,
                isFavourite = null,
            )) {
                is Success -> {
                    response.value?.let { body ->
                        if (body.isSuccess) {
                            databaseData.clear()
                            val dtoList =
                                body.data.map { it.toRecipientDetail() }
                            databaseData.addAll(dtoList)
                        }
                    }
                }

                is ApiError, is ApiCommonError -> {}
            }
            // An empty list, whether from an error response, an unsuccessful body or a null value,
            // sets nextKey to null and ends paging; otherwise ++page advances the counter and
            // returns it, so page 0 yields nextKey 1.
            LoadResult.Page(
                data = databaseData,
                prevKey = null,
                nextKey = if (databaseData.isEmpty()) null else ++page
            )
        } catch (e: Exception) {
            // Only thrown exceptions become LoadResult.Error; API error responses become empty
            // pages.
            LoadResult.Error(e)
        }
    }
}
