/*
 * Analytics event for the microloan details view, with parameters filled from the flow and source
 * screen.
 */
package uz.myid.android.sdk

class MicroloanDetailsScreen(
    flow: String?,
    screenFrom: String?,
) : AnalyticsEvent2(
    type = 4,
    name = "microloan_details_view",
    screenName = "Microloan",
) {

    val detailsBuilder = FlowAnalyticsEvent2(flow, screenFrom, null)

    override val params: (EventParams) -> Unit get() = detailsBuilder
}
