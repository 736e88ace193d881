/*
 * Sealed set of user actions and lifecycle events for the screen, so a when over them can be
 * exhaustive.
 */
package uz.myid.android.sdk

/**
 * User actions and lifecycle events of the screen.
 */
sealed interface MyHomeEvent {

    data object OnCreateHomeClick : MyHomeEvent

    data object OnBackClick : MyHomeEvent

    data object OnAddPaymentClick : MyHomeEvent

    data object OnConfirmationDialogCancel : MyHomeEvent

    data class OnNewPaymentReceived(val payment: TransferRequest2) : MyHomeEvent

    data class OnPaymentItemClick(val item: PaymentAddListItem) : MyHomeEvent

    /**
     * A plain class, not a data class, so two BooleanEvent instances with the same value are not
     * equal.
     */
    class BooleanEvent(val value: Boolean) : MyHomeEvent

    data class OnDeleteAddedPaymentClick(val item: AddedPaymentListItem) : MyHomeEvent

    data class GroupNameChanged(val name: String, val isViewAttached: Boolean) : MyHomeEvent

    data object OnClearGroupNameClick : MyHomeEvent

    data object OnConfirmExitScreen : MyHomeEvent

    data object OnStartScreen : MyHomeEvent
}
