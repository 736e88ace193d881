/*
 * Click handler that logs an SMS-again analytics event, then asks the OTP dialog's view model to
 * create a cheque for the given id.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque

class VirtualMasterCardOrderClickListener(
    private val dialog: OtpVerificationDialog,
    private val chequeId: Long,
    private val type: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        AppContainer.component.analytics().logEvent(
            SmsAgainAnalyticsEvent(
                entryPoint = dialog.getEntryPointName(),
                cardType = dialog.getCardType()
            )
        )
        // A null type falls back to "MasterCardKBVirtual", and a missing token or expiry date is
        // sent as an empty string.
        dialog.viewModel.value.createCheque(
            RequestCreateCheque(
                chequeId = chequeId,
                type = type ?: "MasterCardKBVirtual",
                token = dialog.token ?: "",
                expiredDate = dialog.expireDate ?: ""
            )
        )
    }
}
