/*
 * Stores the suspended state of requestQrCodeKey. On resume it saves the incoming value in result,
 * flags label, and calls requestQrCodeKey again with itself so the call continues where it
 * stopped.
 */
package uz.myid.android.sdk

/**
 * Continuation of the suspending [QrPaymentMainExecutor.requestQrCodeKey] call.
 */
@DebugMetadata(
    c = "uz.gallenex.feature.qrpayment.main.store.QrPaymentMainExecutor",
    f = "QrPaymentMainExecutor.kt",
    l = [211],
    m = "requestQrCodeKey",
)
class RequestQrCodeKeyContinuation(
    @JvmField val executor: QrPaymentMainExecutor,
    completion: Continuation<in RequestQrCodeKeyContinuation>,
) : ContinuationImpl(completion) {

    @JvmField
    var savedExecutor: QrPaymentMainExecutor? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(value: Any): Any? {
        result = value
        // Setting the top bit marks the call as resumed. The remaining bits of label still hold
        // the resume point.
        label = label or Int.MIN_VALUE
        return QrPaymentMainExecutor.requestQrCodeKey(executor, 0L, this)
    }
}
