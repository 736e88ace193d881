/*
 * A paging source that loads recipients in pages of 20 for the given query, choosing the
 * last-recipients or saved-recipients endpoint by the type chip id, and maps each entry through
 * TransactionMapper. Keys are zero-based page numbers. Any other type yields one empty page, and a
 * failure from either endpoint becomes LoadResult.Error.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import uz.gallenex.feature.transactions.main.data.model.chip.Latest
import uz.gallenex.feature.transactions.main.data.model.chip.Saved

class TransactionPageSource(
  private val restService: TransferApi,
  private val query: String,
  private val type: String
) : PagingSource<Int, Any>() {
  override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
    // Refresh restarts at the page holding the anchor: one past its previous key, e.g. prevKey 2
    // gives 3, or one before its next key when the page is first; with no anchor it returns null
    // and loading starts at page 0.
    return state.anchorPosition?.let { anchorPosition ->
      state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
    val pageNumber = params.key ?: 0
    return when (type) {
      Latest.id -> {
        getLatestPageResult(query, pageNumber)
      }

      Saved.id -> {
        getSavedPageResult(query, pageNumber)
      }

      else -> {
        // An empty list has size 0, so nextKey is null and paging stops after this page.
        Result.success(listOf())
      }
    }.fold(onSuccess = { retailContact ->
      LoadResult.Page(
        data = retailContact.map { TransactionMapper(it).map() },
        prevKey = if (pageNumber == 0) null else pageNumber - 1,
        // A page shorter than the page size is the last one
        nextKey = if (retailContact.size >= 20) {
          pageNumber + 1
        } else null
      )
    }, onFailure = {
      LoadResult.Error(it)
    })
  }

  private suspend fun getLatestPageResult(
    query: String?,
    pageNumber: Int
  ): Result<List<TransactionSource>> {
    // A null content list becomes empty, which ends paging like any short page.
    return restService.getP2pLastRecipients(pageNumber, 20, query).map { it.content ?: listOf() }
  }

  private suspend fun getSavedPageResult(
    query: String?,
    pageNumber: Int
  ): Result<List<TransactionSource>> {
    return restService.getSavedRecipients(pageNumber, 20, query).map { it.content ?: listOf() }
  }
}
