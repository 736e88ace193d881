package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.otp.OrderVirtualMasterCardVerificationViewModel
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse

/**
 * Handles the response of the cheque request.
 *
 * If response is not null:
 *   - reset loading state
 *   - show the OTP verification dialog
 */
internal fun SelfCardPaymentFragment.ChequeOtpDialogHandler(
    response: ChequeResponse?,
    amount: Long,
    description: String,
) {
    // A null response means there is nothing to confirm yet, so loading and dialog stay untouched.
    response ?: return

    with(viewModel) {
        // Clearing the value stops the same cheque from opening the dialog a second time.
        chequeResult.setValue(null)
    }
    isLoading.set(false)

    // A missing or non-numeric leftSeconds falls back to a 60 second countdown, e.g. "abc" gives
    // 60.
    val key = OrderVirtualMasterCardVerificationViewModel.Key(
        expiredTime = response.leftSeconds?.toIntOrNull() ?: 60,
        maskedPhone = "${response.phoneMask}"
    )

    // Card fields may be null when no card is selected; the dialog receives them as null.
    OtpVerificationDialog(
        key = key,
        billId = response.billId,
        expireDate = card?.expireDate,
        token = card?.token,
        amount,
        description,
    ).showVerificationDialog(childFragmentManager)
}
