/*
 * Fills a MessageSink with an event's parameters: the resolved screen source, the entry point
 * (null without details), and startTime, elapsedMillis and endTime.
 */
package uz.myid.android.sdk

internal class ScreenEventParamsBuilder(private val state: SkiOrdersAnalyticsEvent) :
    (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.putParam(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")

        val details = state.details
        sink.putParam(details?.value, "entry_point")

        sink.putParam(state.startTime, "category_id")
        sink.putParam(state.elapsedMillis, "recipient_id")
        sink.putParam(state.endTime, "merchant_id")
    }
}
