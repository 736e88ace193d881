/*
 * Writes the flow and widget_type analytics parameters to a sink, plus the failure when one is
 * given.
 */
package uz.myid.android.sdk

class WidgetRemoveParams(
    private val flow: String,
    private val widgetType: String,
    private val throwable: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(widgetType, "widget_type")
        throwable?.let { sink.recordFailure(it) }
    }
}
