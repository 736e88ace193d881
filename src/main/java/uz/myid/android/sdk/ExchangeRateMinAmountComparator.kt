/*
 * Orders exchange rates from highest to lowest minAmount by swapping the arguments it passes to
 * compareValues.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate

// Orders rates by descending minimum amount
class ExchangeRateMinAmountComparator : Comparator<ExchangeInfoAvailableRate> {
    /**
     * For a.minAmount 100 and b.minAmount 500 this returns a positive value, which places a after
     * b.
     */
    override fun compare(
        a: ExchangeInfoAvailableRate,
        b: ExchangeInfoAvailableRate
    ) = compareValues(b.minAmount, a.minAmount)

}
