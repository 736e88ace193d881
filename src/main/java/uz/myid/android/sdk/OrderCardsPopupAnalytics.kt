/*
 * Popup analytics event; the flow value is sent as given, while a null card is sent as "IS NULL".
 */
package uz.myid.android.sdk

internal class OrderCardsPopupAnalytics(
    private val flow: String?,
    private val card: String?,
) : AnalyticsEvent(4, "order_card_popup_show", "OrderCards") {

    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(card ?: "IS NULL", "card")
    }
}
