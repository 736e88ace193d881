package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate

class MinAmountComparator : Comparator<ExchangeInfoAvailableRate> {
    /**
     * Orders rates by minAmount so the smallest threshold comes first; a null minAmount comes first.
     */
    override fun compare(a: ExchangeInfoAvailableRate, b: ExchangeInfoAvailableRate): Int {
        return compareValues(a.minAmount, b.minAmount)
    }
}
