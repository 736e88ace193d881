/*
 * Builds a paging flow of transactions for the OsagoViewModel. Pages hold 16 items with no
 * placeholders, come from a source factory given the view model, and are cached in its scope so
 * collectors share loaded pages.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import gallenex.legacy.insurances.expect.models.Arguments
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel

class OsagoPagingProvider(private val viewModel: OsagoViewModel) : Function0<Flow<PagingData<Arguments.Transaction>>> {
    override fun invoke(): Flow<PagingData<Arguments.Transaction>> {
        // Each invoke creates a new Pager with its own cache.
        return Pager(
            config = PagingConfig(pageSize = 16, enablePlaceholders = false),
            pagingSourceFactory = OsagoPagingSourceFactory(viewModel),
        ).flow.cachedIn(viewModel.viewModelScope)
    }
}
