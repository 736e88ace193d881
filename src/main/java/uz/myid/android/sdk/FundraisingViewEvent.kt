/*
 * Analytics event for the fundraising view that records the source screen, flow and card, writing
 * "IS NULL" when card is absent.
 */
package uz.myid.android.sdk

class FundraisingViewEvent(
    flow: String,
    card: String?
) : AnalyticsEvent2(4, "fundraising_view", "Cards") {
    override val params: (EventParams) -> Unit = { params ->
        params.setNamedValue(params.resolveValue(EventParam.SCREEN_FROM), "screen_from")
        params.setNamedValue(flow, "flow")
        params.setNamedValue(card ?: "IS NULL", "card")
    }
}
