/*
 * Handles the fill-up click on deposit details: logs a replenish event with the taken deposit's
 * name, then dispatches a fill-up intent.
 */
package uz.myid.android.sdk

import android.view.View

internal class DepositDetailsClickListener(private val fragment: DepositDetailsFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens while no deposit id is pending.
        if (fragment.pendingDepositId != null) {
            DepositDetailsFragment2.analytics().logEvent(DepositReplenishEvent(fragment.viewModel.takenDeposit.value?.nameDeposit ?: ""))

            fragment.detailsViewModelDelegate.value.dispatch(DepositDetailsIntent.FillUpBtnClick(fragment.pendingDepositId!!))
        }
    }
}
