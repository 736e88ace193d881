package uz.myid.android.sdk

class MicroloanStatusViewEvent(
    flow: String?,
    screenFrom: String?
) : AnalyticsEvent2(
    4,
    action = "microloan_status_view",
    category = "Microloan"
) {
    /**
     * Built once per event; configure hands back this same instance each time.
     */
    val statusParams = ErrorLogBuilder(flow, screenFrom, null)

    override fun configure(): (MessageSink) -> Unit {
        return statusParams
    }
}
