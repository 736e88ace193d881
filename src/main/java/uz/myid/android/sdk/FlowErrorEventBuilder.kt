/*
 * Fills a message sink with the flow and screen_from values and records the error as a failure
 * only when one is present.
 */
package uz.myid.android.sdk

class FlowErrorEventBuilder(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?
) : Function1<MessageSink, Unit> {

    override fun invoke(sink: MessageSink) {
        with(sink) {
            setNamedValue(flow, "flow")
            setNamedValue(screenFrom, "screen_from")
            error?.let { recordFailure(it) }
        }
    }
}
