/*
 * Java-callable helpers. and combines a currency filter with another wallet filter through
 * HiddenFilter, and reverse negates a filter.
 */
package uz.gallenex.common.card.manager.filter.wallet

object WalletFilters {
    @JvmStatic
    fun and(one: CurrencyWalletFilter, other: WalletFilter): WalletFilter {
        return WalletFilter.HiddenFilter(one, other)
    }

    @JvmStatic
    fun reverse(filter: WalletFilter): WalletFilter {
        return WalletFilter.ReverseFilter(filter)
    }
}
