/*
 * Feeds amount status callbacks into the payment fragment, refreshing its button state after each
 * change.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

/**
 * Listener for amount input
 */
class AmountInputListener2(val fragment: RequisitePayFragment) : StatusCallback {

    override fun onSuccess() {
        fragment.amount = 0.0
        fragment.updateButtonState()
    }

    override fun onError(text: String) {
        fragment.amount = text.replace(" ", "").toDouble() * 100
        fragment.updateButtonState()
    }
}
