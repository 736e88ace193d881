/*
 * Callback for a chosen recipient that releases the code scanner, opens the payment inputs screen
 * for that recipient, and then dismisses the scanner fragment.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

class RecipientSelectedHandler(val fragment: ScannerFragment) : (Recipient?) -> Unit {

    override fun invoke(recipient: Recipient?) {
        fragment.codeScanner.releaseResources()

        fragment.requireActivity().supportFragmentManager.apply {
            // A null recipient throws here, after the scanner has already been released.
            openFragment(this, PaymentInputsFragment(recipient!!), true, true)
        }
        fragment.dismiss()
    }
}
