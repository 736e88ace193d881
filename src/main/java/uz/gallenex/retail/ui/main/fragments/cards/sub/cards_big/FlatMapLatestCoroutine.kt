package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.myid.android.sdk.TransactionsPagingSource

class FlatMapLatestCoroutine(
    private val viewModel: CardsBigViewModel
) : suspend (FlowCollector<PagingData<Transaction>>, String?) -> Unit {
    /**
     * A new Pager and paging source are built per account number; a null account number is passed
     * as an empty string instead of stopping the flow. Pages hold 20 items, the first load too (the
     * source numbers its pages by that size), with no placeholders,
     * so the list length grows only as pages load.
     */
    override suspend fun invoke(collector: FlowCollector<PagingData<Transaction>>, accountNumber: String?) {
        collector.emitAll(
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    enablePlaceholders = false,
                    initialLoadSize = 20
                ),
                pagingSourceFactory = {
                    TransactionsPagingSource(
                        viewModel.mainMonitoringRepository,
                        accountNumber ?: ""
                    )
                }).flow
        )
    }
}
