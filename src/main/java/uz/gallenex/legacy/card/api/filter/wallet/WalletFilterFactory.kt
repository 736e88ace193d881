package uz.gallenex.legacy.card.api.filter.wallet

object WalletFilterFactory {

    /**
     * Wraps without simplifying, so reversing a ReverseFilter adds another layer instead of
     * unwrapping it.
     */
    @JvmStatic
    fun createReverseFilter(filter: WalletFilter): WalletFilter =
        WalletFilter.ReverseFilter(filter)

    @JvmStatic
    fun createHiddenFilter(filter1: WalletFilter, filter2: WalletFilter): WalletFilter =
        WalletFilter.HiddenFilter(filter1, filter2)

}

/** The wallets that [filter] does not pass, as the screens import it: [WalletFilterFactory.createReverseFilter]. */
fun createReverseFilter(filter: WalletFilter): WalletFilter = WalletFilterFactory.createReverseFilter(filter)
