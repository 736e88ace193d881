package uz.myid.android.sdk

import uz.gallenex.feature.main.data.model.MessageModel
import uz.gallenex.feature.main.data.model.P2PNewNotification
import uz.gallenex.uikit.view.widget.cashback.CashbackType
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

// Written for the main screen (MainFragment) and its store (StateMachine, ScreenStateReducer and the
// executors): the messages, actions and labels that no file holds, from their readers.

/** The main store's intents under the name that its store type (StateMachine) takes them by. */
typealias MainIntent = HomeIntent2

/** The banners' row of the main list (the built banner list under the main state's name). */
typealias ReadOnlyBannersList = BannersList

/** The total balance's row of the main list: the sum in UZS and how it shows. */
data class BalanceBlock2(
    val amount: Double,
    val state: ViewState5,
    override val listId: Any = "BalanceBlock",
) : ListItemPayload

/** The cards' carousel row of the main list. */
data class CardItemsList(
    val list: List<ListItem2>,
    override val listId: Any = "CardItemsList",
) : ListItemPayload, List<ListItem2> by list

/** The main store's messages: each one replaces one field of the state (ScreenStateReducer). */
sealed interface HomeState {
    class NotificationBadgeChanged(val value: Boolean) : HomeState
    class PushResIdChanged(val value: Int) : HomeState
    class ProfileActivityResIdChanged(val value: Int) : HomeState
    class BalanceBlockChanged(val value: BalanceBlock2) : HomeState
    class BalanceStateChanged(val value: ViewState5) : HomeState
    class QuickActionsChanged(val value: QuickActionList) : HomeState
    class CashbackChanged(val value: CashbackType) : HomeState
    class InstallmentMerchantIconsChanged(val value: List<Int>) : HomeState
    class CardsChanged(val value: List<ListItem2>) : HomeState
    class ActiveProductsHeaderChanged(val value: ButtonHeaderListItem) : HomeState
    class ActiveProductsChanged(val value: List<ActiveProductListItem>) : HomeState
    class MessageModelChanged(val value: MessageModel?) : HomeState
    class MyHomesChanged(val value: List<PaymentGroupItem>) : HomeState
    class ProductStatusesChanged(val value: List<ProductStatusListItem>) : HomeState

    /** The banners loaded (GetBannersCoroutine). */
    class BannersLoaded(val value: ReadOnlyBannersList) : HomeState

    /** The new incoming-transfer notification (P2PNotificationCoroutine). */
    class NotificationReceived(val value: P2PNewNotification) : HomeState

    /** The messages under the names that the executors send them by. */
    companion object {
        fun BalanceChanged(value: ViewState5): HomeState = BalanceStateChanged(value)

        fun Items(value: QuickActionList): HomeState = QuickActionsChanged(value)

        fun ItemsLoaded(value: List<PaymentGroupItem>): HomeState = MyHomesChanged(value)

        fun ProductStatusesLoaded(value: List<ProductStatusListItem>): HomeState = ProductStatusesChanged(value)
    }
}

/** The main store's actions, that its executors take (ActiveProductExecutor, CashbackActionExecutor, ...). */
sealed interface DashboardAction {
    data object GetBalanceState : DashboardAction
    data object GetCreditHistory : DashboardAction
    data object RequestActiveProducts : DashboardAction
    data object RequestCashbackBalance : DashboardAction

    /** The store's start: the product statuses load (ProductStatusExecutor). */
    data object LoadProductStatuses : DashboardAction
}

/**
 * The main store's labels: where the main screen goes next, as the first commit's MainNavigatorExecutor
 * publishes them (its events, its effects and the screen's effects); MainFragment's label handler
 * ([MainLabelHandler]) opens each.
 */
sealed interface StatusEvent {
    sealed interface NavigationEvent : StatusEvent {
        data object AllQuickActions : NavigationEvent
        data object PhonePayment : NavigationEvent
        data object SavedCardMissing : NavigationEvent
        data object CurrencyExchange : NavigationEvent
        data object CrossCurrency : NavigationEvent
        data object CurrencyWallet : NavigationEvent
        data object ClientRole : NavigationEvent
        data object CardsClick : NavigationEvent
        data object TotalBalanceClick : NavigationEvent
        data object ActiveProductHeaderClick : NavigationEvent
        data object ProfileClick : NavigationEvent
        data object NotificationsClick : NavigationEvent
        data object OrderCard : NavigationEvent
        data object MyHomeHeaderClick : NavigationEvent
        data object MyHomeCreateClick : NavigationEvent
        data class HomeClick(val homeId: String) : NavigationEvent
        data object SearchClick : NavigationEvent
        data class AnorCheckFabClick(val isCardsEmpty: Boolean) : NavigationEvent
        data class LoanProduct(val id: Long) : NavigationEvent
        data object InstallmentProduct : NavigationEvent
        data class DepositProduct(val id: Long) : NavigationEvent
        data object CashBackBlockClick : NavigationEvent
        data object InstallmentBlockClick : NavigationEvent
    }

    sealed interface NavigationEffect : StatusEvent {
        data object CardTransfer : NavigationEffect
        data object RequestMoney : NavigationEffect
    }

    sealed interface MainEffect : StatusEvent {
        data object ScanQr : MainEffect
        data object PaymentsInstallmentPayment : MainEffect
        data object LoanPayment : MainEffect
        data object InternationalTransfer : MainEffect
        data object AnorCheck : MainEffect
        data object BankDetailsPayment : MainEffect
    }
}
