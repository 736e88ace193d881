package uz.myid.android.sdk

/**
 * Event shown when the microloan income source form appears. Both params may be null.
 */
internal class MicroloanIncomeSourceEvent(flow: String?, screenFrom: String?) : AnalyticsEvent2(eventName = "microloan_form_income_source_show", category = "Microloan") {

    private val screenParams = FlowLogger(
        flow = flow,
        screenFrom = screenFrom,
    )

    override fun parameters(): (MessageSink) -> Unit {
        return screenParams
    }
}
