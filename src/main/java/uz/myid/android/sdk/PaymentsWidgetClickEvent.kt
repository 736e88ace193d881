/*
 * Analytics event for a payments widget click, carrying the widget type and an optional filter as
 * named parameters.
 */
package uz.myid.android.sdk

// Screen: Payments
class PaymentsWidgetClickEvent(
    private val widgetType: String,
    private val filter: String?,
) : AnalyticsEvent2(4, "payments_widget_click", "Payments") {

    override val params: AnalyticsParams.() -> Unit = {
        setNamedValue(filter, "filter")
        setNamedValue(widgetType, "widget_type")
    }

    /**
     * The source screen is stored as Payments with a capital P, unlike the requisite input event's
     * lowercase value.
     */
    override fun track(store: AnalyticsStore) {
        store.params().put(ScreenSource.SCREEN_FROM, "Payments")
    }
}
