/*
 * Analytics event fired when the card balance is dragged on the Cards screen, sending flow and
 * card.
 */
package uz.myid.android.sdk

class CardsBalanceDragEvent(
    card: String,
    flow: String,
) : AnalyticsEvent2(
    4,
    name = "cards_balance_drag",
    screenName = "Cards"
) {
    val analyticsLambda = CardsBalanceDragParams(
        flow = flow,
        card = card
    )

    override val params: (MessageSink) -> Unit
        get() = analyticsLambda

    class CardsBalanceDragParams(
        val flow: String,
        val card: String
    ) : Function1<MessageSink, Unit> {
        override fun invoke(map: MessageSink) {
            // screen_from is not a constructor argument; it is looked up from the sink itself
            // through EventParam.SCREEN_FROM.
            map.setNamedValue(map.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            map.setNamedValue(flow, "flow")
            map.setNamedValue(card, "card")
        }
    }
}
