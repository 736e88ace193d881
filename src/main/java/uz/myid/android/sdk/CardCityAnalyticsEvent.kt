package uz.myid.android.sdk

/**
 * Analytics event for showing the card city selector; its params block records the originating
 * screen under "flow" and the given card type under "card".
 */
internal class CardCityAnalyticsEvent(cardType: String) : AnalyticsEvent2(
    4,
    "order_card_city_selector_show",
    "Cards"
) {

    override val params = CardTypeParams(cardType)

    class CardTypeParams(val cardType: String) : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            params.put(params.resolveValue(EventParam.SCREEN_FROM), "flow")
            params.put(cardType, "card")
        }
    }
}
