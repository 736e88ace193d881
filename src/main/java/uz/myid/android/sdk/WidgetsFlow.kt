/*
 * Writes the flow and widgets analytics parameters to a sink, and records the throwable when it is
 * non-null.
 */
package uz.myid.android.sdk

class WidgetsFlow(
    private val flow: String,
    private val widgets: String,
    private val throwable: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(widgets, "widgets")
        throwable?.let { sink.recordFailure(it) }
    }
}
