package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel

/**
 * Makes the paging source of the OSAGO list: each load asks the view model's use case for one page
 * and stops at the first page shorter than asked for.
 */
class OsagoPagingSourceFactory(private val viewModel: OsagoViewModel) :
    () -> PagingSource<Int, Arguments.Transaction> {

    override fun invoke(): PagingSource<Int, Arguments.Transaction> =
        object : PagingSource<Int, Arguments.Transaction>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Arguments.Transaction> {
                val page = params.key ?: 0
                return viewModel.lastRecipientsUseCase(page, params.loadSize).fold(
                    onSuccess = { items ->
                        LoadResult.Page(
                            data = items,
                            prevKey = if (page == 0) null else page - 1,
                            nextKey = if (items.size < params.loadSize) null else page + 1
                        )
                    },
                    onFailure = { LoadResult.Error(it) }
                )
            }

            override fun getRefreshKey(state: PagingState<Int, Arguments.Transaction>): Int? =
                state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
        }
}
