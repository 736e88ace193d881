/*
 * Fills a message sink with flow and screen_from, either of which may be null, and records the
 * error only when one is present.
 */
package uz.myid.android.sdk

class FlowAnalyticsEvent2(
    private val flow: String?,
    private val screenFrom: String?,
    private val error: Throwable?
) : (MessageSink) -> Unit {

    override fun invoke(messageSink: MessageSink) {
        messageSink.setNamedValue(flow, "flow")
        messageSink.setNamedValue(screenFrom, "screen_from")
        error?.let { messageSink.recordFailure(it) }
    }
}
