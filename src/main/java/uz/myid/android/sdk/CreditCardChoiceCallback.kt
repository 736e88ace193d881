/*
 * Responds to PIN dialog outcomes on CreditStatusFragment. A correct PIN opens AddressFragment
 * with physical set to false plus the flow and screen source when approval is set and hasLoaded is
 * false; otherwise it applies for the given credit. Exhausted attempts show a short snackbar, and
 * cancel does nothing.
 */
package uz.myid.android.sdk

import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

class CreditCardChoiceCallback(
    val fragment: CreditStatusFragment,
    val flow: String,
    val screenFrom: String,
    val credit: SingleCreditModel?
) : PinCodeDialogListener {
    override fun onCancel() {}

    override fun onPinAccepted() {
        if (fragment.isApproved.value && !fragment.hasLoaded) {
            val addressDialog = AddressFragment()
            addressDialog.arguments = Bundle().apply {
                putBoolean("physical", false)
                putString("flow", flow)
                putString("screen_from", screenFrom)
            }
            // Shown with the child fragment manager under the tag "cardType", so it belongs to
            // this fragment.
            addressDialog.show(fragment.childFragmentManager, "cardType")

        } else {
            // When credit is null, an accepted PIN in this branch has no effect.
            credit?.let {
                // Only the credit id is sent; the five other arguments are null and the two
                // numbers are 0.0.
                fragment.viewModel.applyCredit(it.id, null, null, null, null, null, 0.0, 0.0)
            }
        }
    }

    /**
     * Anchors on binding.rootLayout, so it relies on the fragment's binding still being available.
     */
    override fun onPinAttemptsExhausted() {
        Snackbar.make(
            fragment.binding.rootLayout,
            fragment.getString(R.string.pin_wrong),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
