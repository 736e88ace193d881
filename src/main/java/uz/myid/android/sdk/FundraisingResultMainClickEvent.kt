/*
 * Analytics event under the Cards screen name whose params action writes the originating screen,
 * the flow and the card into the event parameters.
 */
package uz.myid.android.sdk

class FundraisingResultMainClickEvent(
    flow: String,
    card: String?
) : AnalyticsEvent(
    name = "fundraising_result_main_click",
    screenName = "Cards"
) {

    private val paramsAction = FundraisingResultParams(flow, card)

    override val params: (EventParams) -> Unit get() = paramsAction

    private class FundraisingResultParams(
        private val flow: String,
        private val card: String?
    ) : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            // screen_from is copied from whatever EventParams resolves for SCREEN_FROM.
            params.setNamedValue(params.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            params.setNamedValue(flow, "flow")
            // A null card is sent as the literal text "IS NULL" rather than left out.
            params.setNamedValue(card ?: "IS NULL", "card")
        }
    }

}
