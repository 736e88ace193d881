/*
 * Analytics event for a click on the card region selector. Its params lambda records the resolved
 * screen-from value under "flow" and the given card type under "card".
 */
package uz.myid.android.sdk

class CardRegionSelectorClickEvent(cardType: String) : AnalyticsEvent2(
    4,
    name = "order_card_region_selector_click",
    screenName = "Cards",
) {

    override val params: (EventParams) -> Unit get() = paramsBuilder
    private val paramsBuilder = ParamsBuilder(cardType)

    class ParamsBuilder(private val cardType: String) : (EventParams) -> Unit {
        override fun invoke(event: EventParams) {
            event.setNamedValue(event.resolveValue(EventParam.SCREEN_FROM), "flow")
            event.setNamedValue(cardType, "card")
        }
    }
}
