/*
 * Analytics event for the microloan income source form; its params getter always returns the same
 * FlowLogger, built once from flow and screenFrom.
 */
package uz.myid.android.sdk

internal class MicroloanIncomeSourceEvent(flow: String?, screenFrom: String?) : AnalyticsEvent2(name = "microloan_form_income_source_show", screenName = "Microloan") {

    private val screenParams = FlowLogger(
        flow = flow,
        screenFrom = screenFrom,
    )

    override val params: (MessageSink) -> Unit get() {
        return screenParams
    }
}
