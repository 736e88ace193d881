package uz.myid.android.sdk

/**
 * Writes the flow and the source screen into a MessageSink as "flow" and "screen_from", and
 * records the error as a failure when one is present.
 */
internal class FlowErrorLogger2(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?,
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")
        if (error != null) {
            sink.recordFailure(error)
        }
    }
}
