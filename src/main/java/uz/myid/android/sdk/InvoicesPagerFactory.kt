/*
 * Produces a paged flow of invoice items each time it is invoked. Every call creates a new Pager
 * that loads pages of 10 without placeholders.
 */
package uz.myid.android.sdk

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.notifications.invoices.InvoicesViewModel

class InvoicesPagerFactory(private val viewModel: InvoicesViewModel) :
    Function0<Flow<PagingData<InvoiceItem>>> {
    override fun invoke(): Flow<PagingData<InvoiceItem>> {
        val config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false
        )
        // A null initial key lets InvoicesPagingSource pick its first page; the factory lambda
        // runs again after each invalidation because Paging needs a new source every time.
        return Pager(config, null) {
            InvoicesPagingSource(viewModel.phoneNumber, viewModel.repository)
        }.flow
    }
}
