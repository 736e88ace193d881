/*
 * An analytics event for other-card input. It sends the origin screen as flow, the source as card
 * and is_input as 1 or 0.
 */
package uz.myid.android.sdk

class OtherCardInput(
    source: String, isInput: Boolean
) : AnalyticsEvent(
    4, "order_card_othercard_input", "Cards"
) {

    override val params: AnalyticsMessage.() -> Unit = {
        setNamedValue(resolveValue(EventParam.SCREEN_FROM), "flow")
        setNamedValue(source, "card")
        setNamedValue(if (isInput) 1 else 0, "is_input")
    }
}
