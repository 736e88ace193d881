/*
 * Analytics event for viewing the OrderCard1 screen; its params lambda writes the constructor's
 * entry point and card name into the sink.
 */
package uz.myid.android.sdk

class OrderCard1Event(entryPoint: String, cardName: String) : AnalyticsEvent2(
    type = EVENT_TYPE,
    name = EVENT_NAME,
    screenName = SCREEN_NAME,
) {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(entryPoint, "entry_point")
        sink.setNamedValue(cardName, "card_name")
    }


    private companion object {
        const val EVENT_TYPE = 4
        const val EVENT_NAME = "ordercard1_view"
        const val SCREEN_NAME = "OrderCard1"
    }
}
