/*
 * Writes a flow name and a source screen to a MessageSink under the names "flow" and
 * "screen_from".
 */
package uz.myid.android.sdk

class FlowLogBlock(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")

        // A failure is recorded only when error is non-null.
        error?.let { sink.recordFailure(it) }
    }
}
