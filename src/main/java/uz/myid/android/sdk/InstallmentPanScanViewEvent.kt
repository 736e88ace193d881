/*
 * Analytics event "inst3_pan_scan_view" in the Installment group, carrying the flow and source
 * screen.
 */
package uz.myid.android.sdk

class InstallmentPanScanViewEvent(
    flow: String,
    screenFrom: String
) : AnalyticsEvent2(4, "inst3_pan_scan_view", "Installment") {

    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}
