package uz.myid.android.sdk

/**
 * Logged when the installment card-number scan screen is shown, tagged with flow and originating
 * screen.
 */
class InstallmentPanScanViewEvent(
    flow: String,
    screenFrom: String
) : AnalyticsEvent(4, "inst3_pan_scan_view", "Installment") {

    override val analyticsBlock: EventParams.() -> Unit = {
        this.setNamedValue(flow, "flow")
        this.setNamedValue(screenFrom, "screen_from")
    }
}
