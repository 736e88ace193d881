/*
 * Pushes the balance amount from each LoadingModel state into the holder's balance view, together
 * with the fixed currency code.
 */
package uz.myid.android.sdk

class BalanceBinder(
    val holder: BalanceHolder,
    val currencyCode: String
) : FormEventHandler {
    var lastBalance: Double? = null
    override fun accept2(state: Any) {
        val currentAmount = (state as LoadingModel).balance.amount
        val prev = lastBalance
        lastBalance = currentAmount
        // The first state always draws. After that it draws only when the amount changes, so 10.0
        // followed by 10.0 draws once.
        if (prev == null || currentAmount != prev) {
            holder.balanceView.setBalance(currencyCode, currentAmount)
        }
    }
}
