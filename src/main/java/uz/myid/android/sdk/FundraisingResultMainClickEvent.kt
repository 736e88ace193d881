package uz.myid.android.sdk

/**
 * The flow argument is sent as a parameter, while the event's own flow field is always "Cards".
 */
class FundraisingResultMainClickEvent(
    flow: String,
    card: String?
) : AnalyticsEvent(
    name = "fundraising_result_main_click",
    flow = "Cards"
) {

    private val paramsAction = FundraisingResultParams(flow, card)

    override fun action(): EventParams.() -> Unit = paramsAction

    private class FundraisingResultParams(
        private val flow: String,
        private val card: String?
    ) : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            // Re-sets screen_from with its current value from params.
            params.set(params.get(EventParam.SCREEN_FROM), param = "screen_from")
            params.set(flow, param = "flow")
            // A null card is sent as the literal "IS NULL" so the parameter is never empty.
            params.set(card ?: "IS NULL", param = "card")
        }
    }

}
