/*
 * Adapts RecipientViewModel paging into a suspend function that a flow operator can call with each
 * card number.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.cashback.recipient.RecipientViewModel

// Emits the paged recipients for each card number it receives.
class RecipientPagingFlow(
    val recipientViewModel: RecipientViewModel
) : suspend (ValueCollector<Any?>, String) -> Unit {

    /**
     * Each call builds a new PageLoader with a PageConfig of 20 and a source factory tied to that
     * card number.
     */
    override suspend fun invoke(collector: ValueCollector<Any?>, cardNumber: String) {
        val config = PageConfig(20)
        val pager = PageLoader(
            config,
            null,
            RecipientPagingSourceFactory(recipientViewModel, cardNumber)
        )
        // emitAll forwards every value from the pager's flow and suspends until that flow
        // completes or the caller is cancelled.
        collector.emitAll(pager.flow)
    }
}
