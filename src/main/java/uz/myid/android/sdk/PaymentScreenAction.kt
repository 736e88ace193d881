/*
 * Events the payment screen sends to its handler: back, pay, screen start, deletion with a confirm
 * or cancel step, dismissing the dialog and retrying after an error.
 */
package uz.myid.android.sdk

sealed interface PaymentScreenAction {
    data object OnBackClick : PaymentScreenAction
    data object OnPayClick : PaymentScreenAction
    data object OnStartScreen : PaymentScreenAction
    data object OnDeleteClick : PaymentScreenAction
    data object OnConfirmDeletePayment : PaymentScreenAction
    data object OnCancelDeletePayment : PaymentScreenAction
    data object DismissConfirmDialog : PaymentScreenAction
    data object OnErrorRetryClick : PaymentScreenAction
}
