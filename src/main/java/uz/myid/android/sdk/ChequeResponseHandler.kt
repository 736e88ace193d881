/*
 * Turns a cheque result into an OTP verification dialog: it clears the stored result, stops the
 * fragment's loading flag and opens the dialog with the response data. A null response does
 * nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.otp.OrderVirtualMasterCardVerificationViewModel
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse

class ChequeResponseHandler(
    private val fragment: PaymentStrangerCardFragment,
    private val orderId: Long,
    private val description: String?
) : (ChequeResponse?) -> Unit {

    override fun invoke(response: ChequeResponse?) {
        if (response != null) {
            // The stored result is cleared before the dialog opens, so the handled value is not
            // kept in the view model.
            fragment.viewModel.chequeResult.value = null
            fragment.isLoading.set(false)
            // Falls back to 60 seconds when the value is missing or not a number
            val leftSeconds = response.leftSeconds?.toIntOrNull() ?: 60
            val key = OrderVirtualMasterCardVerificationViewModel.Key(
                leftSeconds,
                response.phoneMask.toString()
            )
            // The key gets the parsed seconds with the 60 fallback, but the dialog itself gets the
            // raw leftSeconds string, which may be null or non-numeric.
            val dialog = OtpVerificationDialog(
                key,
                response.billId,
                response.leftSeconds,
                response.phoneMask.toString(),
                orderId,
                description ?: ""
            )
            dialog.showVerificationDialog(fragment.childFragmentManager)
        }
    }
}
