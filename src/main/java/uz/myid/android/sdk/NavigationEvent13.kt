/*
 * One-off events for a payment screen: navigate after a payment is deleted, open payment, go back,
 * or show a message by its resource id.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent13 {
    data object NavigateToGroupDetailsOnPaymentDeleted : NavigationEvent13
    data class NavigateToPay(val paymentDetailsLegacy: PaymentResult2) : NavigationEvent13
    data object NavigateBack : NavigationEvent13
    data class ShowMessage(val messageResId: Int) : NavigationEvent13
}
