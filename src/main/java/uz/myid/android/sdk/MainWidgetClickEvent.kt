/*
 * A main_widget_click event on the Main screen. It adds the given widget type as the widget_type
 * parameter.
 */
package uz.myid.android.sdk

class MainWidgetClickEvent(
    widgetType: String
) : BaseAnalyticsEvent(
    4,
    "main_widget_click",
    "Main"
) {

    override val params: (AnalyticsParams) -> Unit = { sink ->
        sink.setNamedValue(widgetType, "widget_type")
    }
}
