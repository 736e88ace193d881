package uz.myid.android.sdk

import androidx.paging.PagingSource
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel

/**
 * Makes the paging source of the OSAGO list: the first commit's [HistoryPageSource] over the view
 * model's use case (its items are the use case's transactions); its pages count from 1.
 * OsagoFragment collects the paging flow only as a reload signal and never hands its PagingData to
 * a PagingDataAdapter, so no page is loaded through it: the list is filled by OsagoViewModel.getPolices.
 */
class OsagoPagingSourceFactory(private val viewModel: OsagoViewModel) :
    () -> PagingSource<Int, Arguments.Transaction> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, Arguments.Transaction> =
        HistoryPageSource(viewModel.lastRecipientsUseCase) as PagingSource<Int, Arguments.Transaction>
}
