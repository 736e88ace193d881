/*
 * Handles the confirm click on two screens, chosen by action: 0 pays an existing cheque with a
 * typed OTP, and any other value creates a cheque from typed card details. The fragment must match
 * the action, since each path casts it to OtpVerificationDialog or PaymentStrangerCardFragment and
 * a mismatch throws ClassCastException. Each path logs analytics, builds a request from input
 * fields and passes it to the screen's view model. For MastercardKBVirtual, creation first waits
 * on a confirmation dialog.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque
import uz.anormobile.retail.R

class ConfirmClickListener(
    private val fragment: Fragment,
    private val chequeId: Long,
    private val cardType: String?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> onPayChequeClick()
            else -> onCreateChequeClick()
        }
    }

    private fun onPayChequeClick() {
        // Inside this block, entryPoint and this.cardType refer to the dialog's own properties.
        // The listener's fields need the qualified this@ConfirmClickListener.
        with(fragment as OtpVerificationDialog) {
            AppComponentHolder.component().analyticsManager.logEvent(
                OtpConfirmEvent(
                    entryPoint = this.entryPoint,
                    cardType = this.cardType
                )
            )
            val paymentIn = binding.otpInput.text.toString()
            val chequeIdIn = this@ConfirmClickListener.chequeId
            // A missing billId is sent as 0.
            val billId = this.billId ?: 0L
            val request = RequestPayCheque(
                chequeIdIn,
                billId,
                paymentIn
            )

            // The listener's cardType, not the dialog's, goes with the payment.
            viewModel.value.payCheque(request, this@ConfirmClickListener.cardType)
        }
    }

    private fun onCreateChequeClick() {
        // Here too, unqualified names refer to the fragment's members.
        with(fragment as PaymentStrangerCardFragment) {
            PaymentStrangerCardFragment.eventBus.logEvent(
                CardPayClickEvent(
                    cardType = this.cardType
                )
            )
            PaymentStrangerCardFragment.eventBus.logEvent(
                OrderCard42Event(
                    entrypoint = entryPoint,
                    cardType = this.cardType
                )
            )
            // Spaces are removed from the card number and the slash from the expiry date, so 12/27
            // becomes 1227. A null cardType falls back to TriaCard.
            val request = RequestCreateCheque(
                this@ConfirmClickListener.chequeId,
                this@ConfirmClickListener.cardType ?: "TriaCard",
                binding.etCardNumber.text.toString().replace(" ", ""),
                binding.etExpireDate.text.toString().replace("/", "")
            )

            // Both events are logged and the request is built before this check. An invalid form,
            // or a request already loading, still logs the click but sends nothing.
            if (isFormValid.value != true || isLoading.value == true) return

            // This card type needs explicit confirmation. OK creates the cheque through
            // CreateChequeAction, and Cancel refreshes the screen through RefreshScreenAction.
            if (this@ConfirmClickListener.cardType == "MastercardKBVirtual") {
                val context = requireContext()
                val dialog = AlertDialogFactory.create(
                    context,
                    "from(...)",
                    context,
                    R.style.customDialog,
                    R.layout.dialog_custom_alert
                )
                // Only one such dialog is shown at a time
                if (!DialogShowGuard.isShowing) {
                    DialogShowGuard.isShowing = true
                    dialog.show()
                }
                dialog.setOnCancelListener(DialogCancelListener())

                dialog.icon(
                    res = R.drawable.cros_warn
                )
                dialog.body(
                    text = getString(R.string.master_virtual_confirm_dialog_body_text)
                )
                dialog.positiveButton(
                    text = getString(R.string.ok),
                    listener = CreateChequeAction(
                        paymentStrangerCardFragment = this,
                        request = request
                    )
                )
                dialog.negativeButton(
                    text = getString(R.string.cancel),
                    listener = RefreshScreenAction(paymentStrangerCardFragment = this)
                )
            } else {
                // Other card types create the cheque at once, without a dialog.
                viewModel.createCheque(request)
            }
        }
    }
}
