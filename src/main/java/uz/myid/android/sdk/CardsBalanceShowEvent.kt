/*
 * Analytics event for showing card balances on the Cards screen. It carries the source screen, the
 * flow and the card as named parameters.
 */
package uz.myid.android.sdk

class CardsBalanceShowEvent(
    card: String,
    flow: String
) : AnalyticsEvent2(
    4,
    name = "cards_balance_show",
    screenName = "Cards",
) {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(resolveValue(EventParam.SCREEN_FROM), "screen_from")
        setNamedValue(flow, "flow")
        setNamedValue(card, "card")
    }
}
