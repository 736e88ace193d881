package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate
import uz.myid.android.sdk.ComparisonUtils

class MinAmountComparator : Comparator<ExchangeInfoAvailableRate> {
    /**
     * Orders rates by minAmount so the smallest threshold comes first; how nulls rank is left to
     * ComparisonUtils.
     */
    override fun compare(a: ExchangeInfoAvailableRate, b: ExchangeInfoAvailableRate): Int {
        return ComparisonUtils.compare(a.minAmount, b.minAmount)
    }
}
