package uz.myid.android.sdk

/** The transfer form's limit part: the over-limit note, the commission amount and their box. */
interface TransferLimitLayout {
    val maxTransferInfo: android.view.View
    val commissionAmount: android.view.View
    val container: android.view.View
}
