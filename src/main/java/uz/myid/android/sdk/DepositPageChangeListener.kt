/*
 * Updates the deposit details screen when the scroll view reports a new page. It finds monitoring
 * items for the deposit at that position, swaps in an operations adapter, toggles the load-history
 * button, then pushes the deposit into the view model state.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

import com.yarolegovich.discretescrollview.DiscreteScrollView

import uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

class DepositPageChangeListener(
    val depositList: MutableRef<List<TakenDeposit>>,
    val owner: DepositsFragment,
    val depositsDetails: ArrayList<TakenDepositMonitoringItem>,
    val binding: DepositDetailsBinding

) : DiscreteScrollView.b {

    override fun a(position: Int) {
        // Ignores out-of-range positions and the page already shown; owner.position is set only
        // after all the updates below.
        if (position < 0 || position >= depositList.value.size || owner.position == position) return

        val takenDepositMonitoringItem =
            depositsDetails.firstOrNull { it.transId == depositList.value[position].id }

        binding.loadHistoryDepositButton.isVisible = takenDepositMonitoringItem == null
        binding.operationList.adapter = if (takenDepositMonitoringItem != null) {
            // Keeps every item with that transId, not just the first match.
            val depositDetails = depositsDetails.filterTo(ArrayList()) { it.transId == takenDepositMonitoringItem.transId }
            owner.createOperationsAdapter(depositDetails)
        } else {
            owner.createOperationsAdapter(arrayListOf())
        }
        owner.getViewModel().state.setValue(depositList.value[position])
        owner.position = position
    }
}
