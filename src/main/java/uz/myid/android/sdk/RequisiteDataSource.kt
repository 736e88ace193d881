/*
 * Pages requisite data from the check-account repository's transaction list, ten items per
 * request, moving forward only.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.delay
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData

class RequisiteDataSource(
    private val requisiteRepository: CheckAccountRepository
) : PagingSource<Int, RequisiteData>() {


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RequisiteData> {
        try {
            // A null key, as on the first load or a refresh, falls back to the page counter.
            val key = params.key ?: page

            val items = mutableListOf<RequisiteData>()

            // Waits 500 ms before every request.
            delay(500)

            when (val res = requisiteRepository.getTransactionList(key, 10)) {
                is Success -> {
                    val response = res.data
                    // An unsuccessful or null response leaves the page empty, which ends paging.
                    if (response != null && response.success) {
                        items.clear()
                        response.data?.let {
                            items.addAll(it)
                        }
                    }
                }

                is ApiError -> {
                    return LoadResult.Error(Exception(res.toString()))

                }

                is ApiCommonError -> return LoadResult.Error(Exception(res.toString()))
            }

            return LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (items.isEmpty()) null
                else ++page
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, RequisiteData>): Int? = null

    var page: Int = 0
}
