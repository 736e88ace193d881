/*
 * Writes the flow and source screen names into a message sink, and records the error as a failure
 * only when one was given.
 */
package uz.myid.android.sdk

class FlowErrorLog(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?,
) : Function1<MessageSink, Unit> {
    override fun invoke(messageSink: MessageSink) {
        messageSink.setNamedValue(flow, "flow")
        messageSink.setNamedValue(screenFrom, "screen_from")

        if (error != null) {
            messageSink.recordFailure(error)
        }
    }
}
