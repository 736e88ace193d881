/*
 * Microloan analytics event whose parameters pass the given status under the name flow.
 */
package uz.myid.android.sdk

class MicroloanStatusFailEvent(status: String): AnalyticsEvent2(
    4, "microloan_status_fail_on_main_click", "Microloan"
) {
    val parameters: MessageSink.() -> Unit = { setNamedValue(status, "flow") }

    override val params: (MessageSink) -> Unit get() = parameters
}
