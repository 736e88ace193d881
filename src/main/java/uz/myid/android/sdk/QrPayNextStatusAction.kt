/*
 * Defines a QRPay analytics event whose parameters add the nullable entry point under entry_point.
 */
package uz.myid.android.sdk

class QrPayNextStatusAction(val entryPoint: String?) : AnalyticsEvent2(4, "qrpay_next_status", "QRPay") {
    val paramsBuilder: MessageSink.() -> Unit = {
        setNamedValue(entryPoint, "entry_point")
    }

    override val params: MessageSink.() -> Unit get() = paramsBuilder
}
