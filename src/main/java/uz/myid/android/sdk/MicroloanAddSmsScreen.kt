package uz.myid.android.sdk

class MicroloanAddSmsScreen(
    flow: String?,
    screenFrom: String?,
) : AnalyticsEvent(
    eventName = "microloan_add_sms_view",
    "Microloan"
) {
    /**
     * Screen origin and flow are logged; the third argument is left empty.
     */
    override val properties: (AnalyticsParams) -> Unit = FlowErrorLogger(
        flow = flow,
        screenFrom = screenFrom,
        null
    )
}
