/*
 * Analytics event for a cross-conversion widget click; its params write widgetId under widget_id.
 */
package uz.myid.android.sdk

class CrossConversionWidget(val widgetId: Int) : AnalyticsEvent2(4, "crossconversion_widget_click", "Cross conversion") {

    val widgetParams: (MessageSink) -> Unit = { messageSink: MessageSink ->
        messageSink.setNamedValue(widgetId, "widget_id")
    }

    override val params: Function1<MessageSink, Unit> get() {
        return widgetParams
    }

    /**
     * Tracking uses the view name, not the click name passed to the superclass.
     */
    override fun track(analyticsStore: AnalyticsStore) {
        dispatchMessage(analyticsStore, "store", "crossconversion_view")
    }
}
