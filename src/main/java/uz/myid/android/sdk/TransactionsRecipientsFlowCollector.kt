package uz.myid.android.sdk

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.transactions.main.data.model.cell.Transaction

/**
 * The body of the recipients' transformLatest. Each chip value replaces the previous recipient
 * paging flow with a pager of that chip's recipients, 20 to a page, with an empty query.
 */
class TransactionsRecipientsFlowCollector(
    val owner: TransactionsMainFragment,
) : suspend (FlowCollector<PagingData<Transaction>>, TransactionChip) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PagingData<Transaction>>, chip: TransactionChip) {
        val repository = owner.depsLazy.value.sectionOne
        val factory = RecipientPagingSourceFactory(repository, "", chip)
        val pager = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = factory::create)
        collector.emitAll(pager.flow.map { page -> page.map { it as Transaction } })
    }
}

/** Makes the paging source of a chip's recipients (Latest or Saved) for a search query. */
class RecipientPagingSourceFactory(
    private val repository: InstallmentCardRepositoryImpl,
    private val query: String,
    private val chip: TransactionChip,
) {
    fun create(): TransactionPageSource = TransactionPageSource(repository.service, query, chip.id)
}
