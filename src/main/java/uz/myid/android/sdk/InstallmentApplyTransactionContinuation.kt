/*
 * Checks a transfer through the repository, showing a visibility flag during the check and hiding
 * it again on both success and failure. It then emits either a PaymentResult carrying the checked
 * card and the requested transfer, or a Redirect carrying the error message.
 */
package uz.myid.android.sdk

internal suspend fun InstallmentExecutor.applyInstallmentTransaction(request: TransferRequest, payment: PayState) {
    dispatch(PaymentAction2.MapVisibilityChanged(isVisible = true))
    repository.checkTransfer(request)
        .onSuccess { validCard ->
            dispatch(PaymentAction2.MapVisibilityChanged(isVisible = false))
            val amount = payment.amount
            val navigationEvent = NavigationEvent9.PaymentResult(
                validCard = validCard,
                payment = payment.requestTransfer(amount, request)
            )
            emitEffect(navigationEvent)
        }
        .onFailure {
            dispatch(PaymentAction2.MapVisibilityChanged(isVisible = false))
            emitEffect(NavigationEvent9.Redirect(it.message))
        }
}
