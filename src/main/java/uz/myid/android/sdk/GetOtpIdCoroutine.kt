/*
 * Requests an OTP for a deposit withdrawal, building the request from the current UI state. The
 * request runs as a job stored in viewModel.fee, and the guard skips new calls while that job
 * exists and is not cancelled. On success, the OTP id goes into walletAccount and onSuccess runs.
 * Failures become side effects: code 15 triggers a reload and a warning, and any other failure
 * shows its message as an error.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel

class GetOtpIdCoroutine(
    private val viewModel: DepositWithdrawalViewModel,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke(scope: ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>) {
        // Skip while a previous request is still running
        val job = viewModel.fee
        if (job != null && !job.isCancelled) return
        viewModel.fee = viewModel.jobScope.launchJob {
            val state = scope.state
            // With no selected card, the withdrawal is paid from the selected account.
            val method = if (state.selectedCard == null) "ACCOUNT" else "TOKEN"
            // A card supplies number, holder and token, and includes its currency code as cardType
            // only when PanUtils.isPrefix5477 matches. With no card, the account's name, label and
            // account are used. With neither, the sender info is null.
            val senderCardInfo = state.selectedCard?.let {
                SenderRequestPayPaymentInfo(
                    number = it.cardNumber(),
                    holder = it.name,
                    token = it.token,
                    cardType = if (PanUtils.isPrefix5477(it.cardNumber())) it.amount.currency.code
                        .toString() else null
                )
            } ?: state.selectedAccount?.let {
                SenderRequestPayPaymentInfo(
                    holder = it.name,
                    label = it.label,
                    account = it.account
                )
            }
            val paymentInfo =
                DepositWithdrawPaymentInfo(state.currency().code, senderCardInfo, method)
            // A missing deposit sends an empty id.
            val request = DepositWithdrawRequest(
                id = state.deposit?.id ?: "",
                amount = state.amount,
                rate = state.rate,
                paymentInfo = paymentInfo
            )
            val response = viewModel.withdrawalRepository.requestOtp(request)
            if (response.isSuccess) {
                viewModel.walletAccount = response.getOrNull()?.data?.otp?.otpId
                onSuccess()
            }
            val error = response.exceptionOrNull() as? RestException

            // Error code 15 reloads the screen and shows a warning; the running job is kept
            if (error != null && error.code == 15) {
                viewModel.reload()
                val value = error.errorMessage ?: ""
                scope.emitSideEffect(DepositWithdrawSideEffect.ShowWarning(UiText.PlainText(value)))
            } else {
                response.exceptionOrNull()?.let {
                    val value = it.message ?: ""
                    scope.emitSideEffect(DepositWithdrawSideEffect.ShowError(UiText.PlainText(value)))
                }

                // This line also runs on success, because error is null then. So fee is cleared
                // after every outcome except code 15.
                viewModel.fee = null
            }
        }
    }
}
