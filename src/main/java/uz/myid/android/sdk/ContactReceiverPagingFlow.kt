/*
 * Builds a paging flow of contacts for the given view model, ten items per page and with no
 * placeholders.
 */
package uz.myid.android.sdk

import androidx.paging.Pager
import androidx.paging.PagingConfig
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverViewModel

class ContactReceiverPagingFlow(
    val viewModel: ContactReceiverViewModel
) : BaseLambda(0), Function0<Any> {

    /**
     * Each call creates a new Pager and so a new flow, which is returned typed only as Any.
     */
    override fun invoke(): Any {
        return Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = ContactPagingSourceFactory(viewModel)
        ).flow
    }
}
