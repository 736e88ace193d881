/*
 * Analytics event order_card_mycard_selector_click in Cards. Its params put the resolved
 * SCREEN_FROM value under "flow" and the uuid, which may be null, under "card".
 */
package uz.myid.android.sdk

class OrderCardSelectorClickEvent(uuid: String?) : AnalyticsEvent2("order_card_mycard_selector_click", "Cards") {
    @JvmField
    val trackingAction: MessageSink.() -> Unit = {
        put(resolveValue(EventParam.SCREEN_FROM), "flow")
        put(uuid, "card")
    }

    override val params: MessageSink.() -> Unit get() {
        return this.trackingAction
    }
}
