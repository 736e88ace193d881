/*
 * Loads payment history for one account from the view model's history API and publishes the result
 * into the view model's categoryNames holder.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel

class PaymentsHistoryLoader(
    private val viewModel: PaymentsViewModel,
    private val accountId: Long
) {

    suspend fun load() {
        val categoryNames = viewModel.categoryNames
        val result = viewModel.repository.mainRepository.historyApi()
            .loadHistory(accountId)
        categoryNames.value = result
    }
}
