/*
 * Lists the user actions the card settings screen can emit. Because the set is sealed, a when over
 * it must handle each case. Most cases carry no data and are singletons. Four cases carry a
 * payload: the selected transaction, quick action, period and position.
 */
package uz.myid.android.sdk

sealed interface CardSettingsAction {
    /**
     * This is a plain class, not a data class, so two instances with the same model are still
     * unequal.
     */
    class ModelSelected(val model: TransactionItem) : CardSettingsAction
    data object OnCardSettingsButtonClicked : CardSettingsAction
    data object FlipCard : CardSettingsAction
    class QuickActionClicked(val quickActionModel: BaseItem) : CardSettingsAction
    class PeriodSelected(val period: Int) : CardSettingsAction
    data object OnAvailableLimitInfoClick : CardSettingsAction
    data object NextPaymentClick : CardSettingsAction
    data object ShareCardInfo : CardSettingsAction
    data object OnBlockCard : CardSettingsAction
    data object OnCloseCard : CardSettingsAction
    data object OnChangeCardPin : CardSettingsAction
    data object DefaultPeriodClick : CardSettingsAction
    data object MonitoringRefreshClick : CardSettingsAction
    data object InstallmentCardRefreshClick : CardSettingsAction
    data object InstallmentDetailInfoClick : CardSettingsAction
    data object CloseFailure : CardSettingsAction
    data object RepaymentClick : CardSettingsAction
    data object RefreshScreenClick : CardSettingsAction
    data object OnCloseSettingsBottomSheet : CardSettingsAction
    /**
     * The position is passed as given; it is not range-checked here.
     */
    class PositionSelected(val position: Int) : CardSettingsAction
}
