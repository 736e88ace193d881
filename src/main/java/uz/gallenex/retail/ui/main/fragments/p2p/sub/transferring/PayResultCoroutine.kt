/*
 * Sends the prepared transfer through transactionInvoker and turns the Result into state changes
 * and side effects. Every branch clears transferring and resets stockJob so payP2P can start
 * again. An otpResponse routes to verification. A missing or unsuccessful p2pResponse shows its
 * status message and PaymentFailed. Success emits PaymentSuccess, then calls
 * onVerificationSuccess.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel.PayRequest
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.EmptyContract
import uz.myid.android.sdk.P2PVerificationValue
import uz.myid.android.sdk.PaymentFailed
import uz.myid.android.sdk.PaymentSuccess
import uz.myid.android.sdk.ShowError
import uz.myid.android.sdk.UiText2
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.reduce

internal suspend fun TransferP2PViewModel.payResult(
    request: PayRequest,
    container: ContainerHolder<TransferState, EmptyContract>,
) {
    // The amount is paired with the argument's currency, not the sender's.
    val resultOtpP2P = transactionInvoker.get()
        .requestTransfer(
            request.from,
            request.to,
            Amount(request.amount, argument.currency),
        )

    resultOtpP2P.fold(
        onSuccess = { result ->
            container.reduce { state.copy(transferring = false) }
            // An OTP confirmation is required before the transfer completes
            result.otpResponse?.let { otpResponse ->
                container.emitSideEffect(P2PVerificationValue(otpResponse = otpResponse))
                stockJob = null
                // Returns from payResult itself out of the fold lambda, skipping the p2pResponse
                // checks.
                return
            }
            val response = result.p2pResponse

            if (response?.isSuccess != true) {
                // A null response or status message gives an empty error text.
                container.emitSideEffect(ShowError(UiText2.PlainText(response?.statusMessage.orEmpty())))
                container.emitSideEffect(PaymentFailed())
                stockJob = null
                return
            }

            container.emitSideEffect(PaymentSuccess)
            container.onVerificationSuccess(response, this)
            stockJob = null
        },
        onFailure = {
            container.reduce { state.copy(transferring = false) }
            container.emitSideEffect(ShowError(UiText2.PlainText(it.message.orEmpty())))
            stockJob = null
        }
    )
}
