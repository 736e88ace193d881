/*
 * Pushes the account's balance amount, with the given currency code, to the holder's balance view,
 * but only on the first call or when the amount changes.
 */
package uz.myid.android.sdk

class BalanceBinder2(
    val owner: BalanceHolder,
    val currencyCode: String
) : ValueListener {
    var lastBalance: Double? = null

    override fun accept2(model: Any) {
        val state = model as AccountState
        val newBalance: Double = state.balance.amount
        val prev = lastBalance
        lastBalance = newBalance

        val shouldUpdate = when {
            prev == null -> true
            newBalance != prev -> true
            else -> false
        }
        if (shouldUpdate) {
            owner.balanceView.e(currencyCode, newBalance)
        }
    }
}
