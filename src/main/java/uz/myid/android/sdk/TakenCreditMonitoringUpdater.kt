/*
 * Callback that gets a credit's monitoring list and updates the credit-details screen with it.
 */
package uz.myid.android.sdk

import android.view.View

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem

class TakenCreditMonitoringUpdater(
    val fragment: CreditDetailsFragment,
    val takenCredit: TakenCredit
) :
    Function1<Any?, Unit> {
    override fun invoke(listCreditMonitoringData: Any?) {
        // The argument is cast without a check, so a non-list value throws here.
        listCreditMonitoringData as ArrayList<TakenCreditMonitoringItem>?
        this.fragment.binding.progressBarMonitoring.visibility =
            if (listCreditMonitoringData == null) View.VISIBLE else View.GONE
        var i = 0.0

        listCreditMonitoringData?.forEach {

            // Only items with sdealId "1" and itemType 0 count, and a null summa adds 0. For
            // example, qualifying sums 100.5 and 200 give a used_amount of 300.5.
            if (it.sdealId == "1" && it.itemType == 0) {
                i += (it.summa?.toDouble() ?: 0.0)
            }
        }
        this.takenCredit.used_amount = i
        listCreditMonitoringData?.let {
            val creditMonitoringAdapter =
                CreditMonitoringAdapter(listCreditMonitoringData)
            this.fragment.binding.recyclerViewMonitoring.adapter = creditMonitoringAdapter
        }
    }

}
