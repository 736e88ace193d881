/*
 * Analytics event for a click on the card-order city selector, whose params record the screen the
 * flow came from and the chosen card type.
 */
package uz.myid.android.sdk

class OrderCardCitySelectorEvent(cardType: String) : AnalyticsEvent2(4, "order_card_city_selector_click", "Cards") {
    override val params = OrderCardCitySelectorParams(cardType)

    class OrderCardCitySelectorParams(
        val cardType: String
    ) : Lambda(1), Function1<EventParams, Unit> {
        override operator fun invoke(params: EventParams) {
            with(params) {
                put(resolveValue(ScreenSource.SCREEN_FROM), "flow")
                put(cardType, "card")
            }
        }
    }
}
