/*
 * Analytics event widget_remove_click for the Widgets screen, with type 4, whose parameters
 * WidgetRemoveParams writes from the flow and the widget type.
 */
package uz.myid.android.sdk

class WidgetRemoveClickEvent(
    flow: String,
    widgetType: String
) : AnalyticsEvent2(
    type = 4,
    name = "widget_remove_click",
    screenName = "Widgets"
) {

    override val params: (MessageSink) -> Unit = WidgetRemoveParams(
        flow,
        widgetType,
        null
    )
}
