/*
 * Analytics event for a microloan selector choice, whose parameters are written by a body carrying
 * the flow and position id.
 */
package uz.myid.android.sdk

class MicroloanSelectEvent(
    flow: String,
    positionId: Int,
) : AnalyticsEvent(4, "microloan_form_post_selector_select", "Microloan") {

    val eventBody: MicroloanSelectEventBody = MicroloanSelectEventBody(flow, positionId)

    override val params: (MessageSink) -> Unit get() = eventBody
}
