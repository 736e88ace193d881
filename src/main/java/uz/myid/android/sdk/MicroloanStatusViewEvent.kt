/*
 * A Microloan analytics event whose params come from one ErrorLogBuilder, built from flow and
 * screenFrom with its third argument null.
 */
package uz.myid.android.sdk

class MicroloanStatusViewEvent(
    flow: String?,
    screenFrom: String?
) : AnalyticsEvent2(
    4,
    name = "microloan_status_view",
    screenName = "Microloan"
) {
    val statusParams = ErrorLogBuilder(flow, screenFrom, null)

    override val params: (MessageSink) -> Unit get() {
        return statusParams
    }
}
