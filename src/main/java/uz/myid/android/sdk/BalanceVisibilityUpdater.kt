/*
 * Callback that shows a dialog's balance, either as a formatted UZS amount or as a hidden-balance
 * placeholder, based on the Pair it receives.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class BalanceVisibilityUpdater(info: BalanceDetailsDialog) :
    Function1<Pair<Boolean?, Double?>, Unit> {
    private val fragment: BalanceDetailsDialog = info

    override fun invoke(response: Pair<Boolean?, Double?>) {
        val (isBalance, balanceUzs) = response
        val balanceText = if (isBalance == true) {
            AmountFormatter.formatAmountUzs(balanceUzs ?: 0.0)
        } else {
            fragment.getString(R.string.balance_invisible)
        }


        fragment.binding.layoutBalance.textViewBalance.text = balanceText

        // Only an explicit false hides the currency label, so a null flag leaves the label visible
        // next to the placeholder text.
        fragment.binding.layoutBalance.textViewCurrency.visibility =
            if (isBalance == false) View.GONE else View.VISIBLE
        return
    }
}
