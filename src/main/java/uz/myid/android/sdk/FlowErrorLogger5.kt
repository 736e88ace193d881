/*
 * Writes the flow and source screen into a MessageSink as named values. It also passes a failure
 * to recordFailure, but only when one was supplied.
 */
package uz.myid.android.sdk

internal class FlowErrorLogger5(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        with(messageSink) {
            setNamedValue(flow, "flow")
            setNamedValue(screenFrom, "screen_from")
        }

        error?.let { messageSink.recordFailure(it) }
    }
}
