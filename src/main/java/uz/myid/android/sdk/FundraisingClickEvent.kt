package uz.myid.android.sdk

/**
 * The tap on the request-money screen's card choice: its flow, the selected card and the cards
 * offered (as text).
 */
class FundraisingClickEvent(
    flow: String,
    cardName: String?,
    cardList: String
) : AnalyticsEvent2(4, "fundraising_click", "Cards") {
    override val params: (EventParams) -> Unit = { params ->
        params.setNamedValue(params.resolveValue(EventParam.SCREEN_FROM), "screen_from")
        params.setNamedValue(flow, "flow")
        params.setNamedValue(cardName ?: "IS NULL", "card")
        params.setNamedValue(cardList, "card_list")
    }
}
