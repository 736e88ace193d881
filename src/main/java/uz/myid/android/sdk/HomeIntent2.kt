/*
 * Defines the closed set of intents for the home screen. Intents without data are data objects,
 * while those carrying a home id, an index or an active product item are classes. The companion
 * exposes extra names that return the same objects, and HomeIntent aliases the whole type.
 */
package uz.myid.android.sdk

sealed interface HomeIntent2 {

    data object AnorCheckFABClick : HomeIntent2

    data object MyHomeCreateClick : HomeIntent2

    /**
     * This is a plain class, not a data class, so two instances holding the same home id are not
     * equal.
     */
    class HomeIdIntent(val homeId: String) : HomeIntent2

    data object TotalBalanceClick : HomeIntent2

    data object SearchClick : HomeIntent2

    data object ProfileButtonClick : HomeIntent2

    data object NotificationsButtonClick : HomeIntent2

    data object CardsClick : HomeIntent2

    data object ClearBanners : HomeIntent2

    /**
     * As with HomeIdIntent, equality is by instance, not by index value.
     */
    class IndexedIntent(val index: Int) : HomeIntent2

    data object OnMarkedAsViewed : HomeIntent2

    data object ClickedInstallmentBlock : HomeIntent2

    data object ClickedCashBackBlock : HomeIntent2

    data object ActiveProductsHeaderButtonClick : HomeIntent2

    /**
     * Equality is by instance here too, not by the wrapped item.
     */
    class ActiveProductItemIntent(val activeProductListItem: ActiveProductListItem) : HomeIntent2

    data object UpdateProductStatuses : HomeIntent2

    data object ChangeBalanceVisibility : HomeIntent2

    data object UpdateBalanceAndCards : HomeIntent2

    data object UpdateBalanceState : HomeIntent2

    data object MyHomeHeaderButtonClick : HomeIntent2

    data object OpenP2PForNew : HomeIntent2

    data object OrderCardClick : HomeIntent2

    /** The intents under the names the main screen (MainFragment) sends them by. */
    companion object {
        /**
         * Each alias returns the existing data object, so it compares equal to that intent under
         * its original name.
         */
        val BalanceToggleClick: HomeIntent2 get() = ChangeBalanceVisibility

        val CashbackBlockClick: HomeIntent2 get() = ClickedCashBackBlock

        val InstallmentBlockClick: HomeIntent2 get() = ClickedInstallmentBlock

        val MyHomeCreateButtonClick: HomeIntent2 get() = MyHomeCreateClick

        /** The incoming-transfer block of a home: that home's id. */
        fun IncomingTransferBlockClick(homeId: String): HomeIntent2 = HomeIdIntent(homeId)
    }
}

/** The main screen store's intents. */
typealias HomeIntent = HomeIntent2
