/*
 * Analytics event "order_card_region_selector_select", passing 4 and "Cards" to AnalyticsEvent2. A
 * nested builder writes the flow, card type and selected region into each MessageSink.
 */
package uz.myid.android.sdk

class OrderCardRegionEvent(cardType: String, selectedRegion: String) : AnalyticsEvent2(
    4,
    "order_card_region_selector_select",
    "Cards",
) {
    override val params: MessageSink.() -> Unit = OrderCardRegionEventBuilder(
        cardType, selectedRegion
    )

    class OrderCardRegionEventBuilder(
        private val cardType: String,
        private val selectedRegion: String
    ) : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            with(sink) {
                // The flow value is not a constructor argument; it is read from the sink itself
                // through resolveValue(ScreenSource.SCREEN_FROM) when the builder runs.
                setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "flow")
                setNamedValue(cardType, "card")
                setNamedValue(selectedRegion, "selected_value")
            }
        }
    }
}
