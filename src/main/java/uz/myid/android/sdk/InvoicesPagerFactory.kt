package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.notifications.invoices.InvoicesViewModel

/**
 * Builds the paged invoice flow: pages of 10 items, with no placeholders for rows not yet loaded.
 */
class InvoicesPagerFactory(private val viewModel: InvoicesViewModel) :
    Function0<Any?> {
    override fun invoke(): Any? {
        val config = PagingSettings(
            pageSize = 10,
            enablePlaceholders = false
        )
        val sourceFactory = InvoicesPagingSourceFactory(viewModel)
        val factory: Any = sourceFactory
        // A suspending factory is used directly, any other one is wrapped in a suspend call.
        return PageLoader(
            if (factory is SuspendingSourceFactory) factory::create else suspend { sourceFactory() },
            null,
            config
        ).flow
    }
}
