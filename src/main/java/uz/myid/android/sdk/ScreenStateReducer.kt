/*
 * Folds home-screen change messages into the immutable MainState. reduce delegates to a MainState
 * extension that matches the message type and returns a copy with exactly one field replaced by
 * the message value. The when has no else branch, so it compiles only while every HomeState
 * subtype has a case here.
 */
package uz.myid.android.sdk

class ScreenStateReducer : Reducer<MainState, HomeState> {
    /**
     * Fields the message does not name carry over unchanged, because copy keeps them.
     */
    override fun reduce(state: MainState, message: HomeState): MainState = state.reduce(message)

    /**
     * JvmName gives the extension its own JVM name. Without it, the extension would clash with the
     * override above, since both compile to a method taking MainState and HomeState.
     */
    @JvmName("reduceState")
    fun MainState.reduce(
        msg: HomeState
    ): MainState = when (msg) {
            is HomeState.NotificationBadgeChanged -> copy(showNotificationBadge = msg.value)
            is HomeState.PushResIdChanged -> copy(pushResId = msg.value)
            is HomeState.ProfileActivityResIdChanged -> copy(profileActivityResId = msg.value)
            is HomeState.BalanceBlockChanged -> copy(balanceBlock = msg.value)
            is HomeState.BalanceStateChanged -> copy(balanceState = msg.value)
            is HomeState.QuickActionsChanged -> copy(quickActions = msg.value)
            is HomeState.CashbackChanged -> copy(cashback = msg.value)
            is HomeState.InstallmentMerchantIconsChanged -> copy(installmentMerchantIcons = msg.value)
            is HomeState.CardsChanged -> copy(cards = msg.value)
            is HomeState.ActiveProductsHeaderChanged -> copy(activeProductsButtonHeaderListItem = msg.value)
            is HomeState.ActiveProductsChanged -> copy(activeProducts = msg.value)
            is HomeState.MessageModelChanged -> copy(messageModel = msg.value)
            is HomeState.MyHomesChanged -> copy(myHomes = msg.value)

            is HomeState.ProductStatusesChanged -> copy(productStatuses = msg.value)
            is HomeState.BannersLoaded -> copy(banners = msg.value)
            is HomeState.NotificationReceived -> copy(p2PNewNotification = msg.value)
        }
}
