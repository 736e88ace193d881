/*
 * Callback that writes an amount, formatted by AmountFormatter.formatAmountUzs, into the balance
 * dialog's label.
 */
package uz.myid.android.sdk

class BalanceLabelUpdater(val fragment: BalanceDetailsDialog) : Function1<Long, Unit> {
    override fun invoke(amount: Long) {
        fragment.binding.balanceInfo.balanceText.text = AmountFormatter.formatAmountUzs(amount)
    }
}
