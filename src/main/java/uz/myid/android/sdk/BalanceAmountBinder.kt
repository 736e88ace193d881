/*
 * Shows a ski-pass tariff price on the holder's balance view, labelled with the currency string,
 * and skips the redraw when the price has not changed.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class BalanceAmountBinder(
    val owner: TicketTypeViewHolder,
    val fragment: AmirsoyReplenishVoucherFragment
) : ValueListener<Any> {
    var lastAmount: Double? = null

    override fun accept2(model: Any) {
        val state = model as SkiPassVoucherState2
        val newAmount = state.tariffPrice
        val prevAmount = lastAmount
        lastAmount = newAmount

        // A missing previous price forces a redraw; a null new price is still stored but leaves
        // the view as it was.
        val shouldUpdate = when {
            prevAmount == null -> true
            newAmount != prevAmount -> true
            else -> false
        }

        if (shouldUpdate) {
            newAmount?.let {
                owner.balance.setBalance(
                    fragment.getString(R.string.common_currency_uz),
                    it
                )
            }
        }
    }
}
