/*
 * Analytics event for the cancel button, whose parameters write the entry point and card name into
 * the sink.
 */
package uz.myid.android.sdk

class OrderCard3CancelEvent(entryPoint: String, cardName: String) : AnalyticsEvent2(
    4,
    "ordercard3_button_cancel",
    "OrderCard3"
) {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(entryPoint, "entry_point")
        setNamedValue(cardName, "card_name")
    }
}
