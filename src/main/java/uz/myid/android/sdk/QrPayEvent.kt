package uz.myid.android.sdk

internal class QrPayEvent(
    val entryPoint: String
) : AnalyticsEvent2(
    flow = 4,
    eventName = "qrpay_bottomsheet_card",
    screenName = "QRPay"
) {
    /**
     * Sends the entry point under the "entry_point" parameter name.
     */
    override val block: MessageSink.() -> Unit = {
        setNamedValue(entryPoint, "entry_point")
    }
}
