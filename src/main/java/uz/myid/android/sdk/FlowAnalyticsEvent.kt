/*
 * Callback that writes the flow and source screen into a message sink as named values, and records
 * the error only when one is present.
 */
package uz.myid.android.sdk

class FlowAnalyticsEvent(
    val flow: String,
    val screenFrom: String,
    val error: Throwable?
) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(x: MessageSink) {
        x.setNamedValue(flow, "flow")
        x.setNamedValue(screenFrom, "screen_from")
        error?.let {
            x.recordFailure(it)
        }
    }
}
