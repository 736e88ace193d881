/*
 * Writes screen_from, flow and card into a MessageSink. The card field is never assigned here, so
 * it is always sent as "IS NULL".
 */
package uz.myid.android.sdk

class ScreenAnalyticsParams(
    val flow: String,
) : Function1<MessageSink, Unit> {
    val card: String? = null

    override fun invoke(
        messageSink: MessageSink,
    ) {
        messageSink.setNamedValue(messageSink.resolveValue(AnalyticsParam.SCREEN_FROM), "screen_from")
        messageSink.setNamedValue(flow, "flow")
        messageSink.setNamedValue(card ?: "IS NULL", "card")
    }
}
