/*
 * Handles taps on a card's pay button in the self card payment fragment. Each tap first records
 * two analytics events. It then acts only when the fragment's canPay flag is set and isLoading is
 * not. When the fragment's method-name argument is exactly MastercardKBVirtual, the tap opens a
 * confirmation dialog whose buttons hand the fragment, card and method to separate listeners. Any
 * other argument, or none, marks the fragment as loading and asks the view model to create a
 * cheque at once.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.anormobile.retail.R

class CardPaymentClickListener(
    val fragment: SelfCardPaymentFragment,
    val cardId: Long,
    val paymentMethod: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        SelfCardPaymentFragment.analyticsTracker().track(
            CardPaymentClickEvent(fragment.cardType)
        )
        SelfCardPaymentFragment.analyticsTracker().track(
            OrderCard41Analytics(fragment.entryPoint, fragment.cardType)
        )
        // On the normal path isLoading is set to true before createCheque, so this check ignores
        // further taps while that request is pending.
        if (fragment.canPay.get() && !fragment.isLoading.get()) {
            val methodName = fragment.arguments?.getString("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.METHOD_NAME_ARG_KEY")
            val isMasterVirtual = methodName == "MastercardKBVirtual"
            
            if (isMasterVirtual) {
                // Show dialog for Master Virtual
                val context: Context = fragment.requireContext()
                val dialog: AlertDialog = DialogOutlines.createDialog(
                    context,
                    "from(...)",
                    context,
                    R.style.customDialog,
                    R.layout.dialog_custom_alert
                )
                // Only one such dialog is shown at a time
                if (!DialogGuard.isShowing) {
                    DialogGuard.isShowing = true
                    dialog.show()
                }
                dialog.setOnCancelListener(DialogCancelListener())
                
                dialog.setTopLogo(R.drawable.cros_warn)
                dialog.setText(fragment.getString(R.string.master_virtual_confirm_dialog_body_text))
                dialog.setPositiveButton(
                    fragment.getString(R.string.ok),
                    MasterVirtualConfirmListener(fragment, cardId, paymentMethod)
                )
                dialog.setNegativeButton(fragment.getString(R.string.cancel), MasterVirtualCancelListener(fragment), 6)
            } else {
                // Normal payment
                fragment.isLoading.set(true)
                // A null payment method falls back to MasterCardKBVirtual, and a missing card
                // gives empty token and expiry strings.
                val request = RequestCreateCheque(
                    cardId,
                    paymentMethod ?: "MasterCardKBVirtual",
                    fragment.card?.token ?: "",
                    fragment.card?.expireDate ?: "",
                )
                fragment.viewModel.createCheque(request)
            }
        }
    }
}
