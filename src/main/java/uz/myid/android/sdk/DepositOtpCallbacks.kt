/*
 * Passes OTP dialog events to the fragment's view model. Confirming also logs a withdrawal
 * analytics event.
 */
package uz.myid.android.sdk

internal class DepositOtpCallbacks(val fragment: DepositWithdrawalFragment) : OtpDialogFragment2.OtpDialogListener {
    override fun onConfirmed() {
        fragment.viewModel.requestWithdrawalOtp()
        fragment.analyticsTracker().logEvent("deposit_request_with_otp_withdrawal")
    }

    override fun onCodeEntered(code: String) {
        fragment.viewModel.payWithCheckOtp(code)
    }

    override fun onStartCountDown(onSuccess: OtpDialogFragment2.StartCountDownAction) {
        // The dialog's countdown action is handed to getOtpId unchanged.
        fragment.viewModel.getOtpId(onSuccess)
    }
}
