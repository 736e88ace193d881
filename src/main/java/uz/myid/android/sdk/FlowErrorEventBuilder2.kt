/*
 * Writes the flow and screen_from fields into a MessageSink and passes the throwable to
 * recordFailure only when it is non-null.
 */
package uz.myid.android.sdk

internal class FlowErrorEventBuilder2(
    private val flow: String,
    private val screenFrom: String,
    private val throwable: Throwable?
) : MessageBuilder {
    override fun invoke(sink: MessageSink) {
        sink.set(flow, "flow")
        sink.set(screenFrom, "screen_from")
        throwable?.let(sink::recordFailure)
    }
}
