package uz.myid.android.sdk

/**
 * Writes the parameters of a flow error event: the flow, the screen it came from
 * and the error, if there is one
 */
class FlowErrorEvent(
    val flow: String,
    val screenFrom: String,
    val error: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(writer: MessageSink) {
        // The value comes first and the key second.
        writer.setNamedValue(flow, "flow")
        writer.setNamedValue(screenFrom, "screen_from")
        // A null error writes only the two named values.
        error?.let { writer.recordFailure(it) }
    }
}
