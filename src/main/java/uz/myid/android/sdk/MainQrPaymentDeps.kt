package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

/** What the main screen hands the QR payment flow that it opens. */
class MainQrPaymentDeps(val activity: MainActivity) : QrPaymentFlowParentDeps {
    override val context: android.content.Context get() = activity
}
