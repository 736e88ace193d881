/*
 * Builds the analytics event widget_active_view under Widgets. Its params are a WidgetsFlow
 * created once from the flow and widgets strings, with null as the third argument.
 */
package uz.myid.android.sdk

class WidgetsFlowScreen(flow: String, widgets: String) : AnalyticsEvent2(4, "widget_active_view", "Widgets") {
    private val widgetsFlow = WidgetsFlow(flow, widgets, null)
    override val params: MessageSink.() -> Unit get() {
        return widgetsFlow
    }
}
