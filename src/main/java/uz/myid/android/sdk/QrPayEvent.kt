/*
 * Analytics event for the QR pay card bottom sheet, carrying its entry point under the label
 * entry_point.
 */
package uz.myid.android.sdk

internal class QrPayEvent(
    val entryPoint: String
) : AnalyticsEvent2(
    type = 4,
    name = "qrpay_bottomsheet_card",
    screenName = "QRPay"
) {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(entryPoint, "entry_point")
    }
}
