/*
 * Analytics event for picking a card in the selector, carrying the source flow and card.
 */
package uz.myid.android.sdk

class CardSelectorEvent(card: String?): AnalyticsEvent(4, "order_card_mycard_selector_select", "Cards") {
    override val params: ParametersBuilder.() -> Unit = {
        putParam(resolveValue(ScreenSource.SCREEN_FROM), "flow")
        putParam(card, "card")
    }
}
