/*
 * Feeds amount-field results into the payment screen: success resets the amount to zero, the error
 * path parses the text, and both then refresh the submit state.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

class AmountInputCallbacks(val screen: RequisitePayFragment2) : StatusCallback {
    override fun onSuccess() {
        screen.amount = 0.0
        screen.updateSubmitState()
    }

    override fun onError(text: String) {

        screen.amount = (text.replace(" ", "").toDouble() * 100)

        PanUtils.logWithTag("original = $text", "CCC")
        PanUtils.logWithTag("amount = ${screen.amount}", "CCC")
        PanUtils.logWithTag("amount replaced = ${text.replace(" ", "")}", "CCC")

        screen.updateSubmitState()
    }
}
