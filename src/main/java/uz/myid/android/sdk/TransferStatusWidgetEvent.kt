/*
 * Analytics event for a click on the transfer status widget, reporting the clicked widget's id
 * under widget_id.
 */
package uz.myid.android.sdk

class TransferStatusWidgetEvent(id: Int) : AnalyticsEvent2(4, "transfer_status_widget_click", "Status") {

    override val params = WidgetIdParams(id)

    class WidgetIdParams(val widgetId: Int) : Lambda(1), Function1<MessageSink, Unit> {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(widgetId, "widget_id")
        }
    }
}
