package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

/** What the main screen hands the QR payment flow that it opens. */
class MainQrPaymentDeps(val activity: MainActivity) : QrPaymentFlowParentDeps {
    override val context: android.content.Context get() = activity

    /** As the payments tab opens a chosen recipient (its PaymentScreenCallbacks), when that tab is loaded. */
    override fun openRecipient(recipient: uz.gallenex.feature.payments.data.model.Recipient) {
        activity.supportFragmentManager.fragments.filterIsInstance<PaymentScreenCallbacks>().firstOrNull()
            ?.onRecipientSelected(recipient, null)
    }
}
