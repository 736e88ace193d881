/*
 * Lists the navigation and message events a screen can emit. Data objects carry nothing, while the
 * class events carry title text, card details or a delay in milliseconds. They are not data
 * classes, so two with equal fields are not equal.
 */
package uz.myid.android.sdk

sealed interface NavEvent {
    data object NavigateToScanCardScreen : NavEvent
    data object OpenBetweenMyCardsScreen : NavEvent
    data object OpenPaymentByRequisitesScreen : NavEvent
    data object OpenCreateInstallmentIssueScreen : NavEvent
    data object OpenRecipientList : NavEvent
    data object OpenCurrencyExchangeScreen : NavEvent
    class ShowDialog(val title: String, val subtitle: String) : NavEvent
    class ShowMessage(val title: String, val subtitle: String) : NavEvent
    class OpenCardTransfer(val cardNumber: String, val fio: String, val label: String?) : NavEvent

    data object OpenAnorNasiyaP2PScreen : NavEvent
    class ScheduledNavigation(val delayMillis: Long) : NavEvent
}
