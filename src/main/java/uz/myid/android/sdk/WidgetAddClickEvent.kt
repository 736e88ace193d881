package uz.myid.android.sdk

class WidgetAddClickEvent(
    flow: String,
    widgetType: String
) : AnalyticsEvent2(
    type = 4,
    name = "widget_add_click",
    screenName = "Widgets"
) {

    /** Carries flow and widgetType, the same parameters as WidgetRemoveClickEvent. */
    override val params: (MessageSink) -> Unit = WidgetRemoveParams(
        flow,
        widgetType,
        null
    )
}
