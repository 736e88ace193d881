/*
 * Sends a credit confirmation request for one fixed credit id through the view model's repository.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

class ConfirmCreditCoroutine(
    private val viewModel: HomeViewModel,
    private val creditId: Long
) {
    suspend fun confirmCredit() {
        viewModel.repository.requestCreditConfirm(creditId)
    }
}
