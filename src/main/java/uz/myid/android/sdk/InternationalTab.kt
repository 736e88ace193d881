/*
 * An analytics event for the international view, carrying the flow and the source screen as
 * parameters.
 */
package uz.myid.android.sdk

internal class InternationalTab(flow: String, screenFrom: String) : AnalyticsEvent(
    4,
    type,
    name
) {

    override val params = FlowErrorLogger(flow, screenFrom, null)

    private companion object {
        const val name = "International"
        const val type = "inter_view"
    }
}
