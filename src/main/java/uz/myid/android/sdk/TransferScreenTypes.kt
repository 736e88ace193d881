package uz.myid.android.sdk

/** The coroutine continuation under the name the lowered state handlers give it. */
typealias Continuation2<T> = kotlin.coroutines.Continuation<T>

/** The transfer form's limit part: the over-limit note, the commission amount and their box. */
interface TransferLimitLayout {
    val maxTransferInfo: android.view.View
    val commissionAmount: android.view.View
    val container: android.view.View
}
