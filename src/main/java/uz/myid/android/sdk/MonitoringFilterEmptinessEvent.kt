/*
 * Analytics event for a monitoring filter emptiness click, carrying an optional title, subtitle
 * and details. Its params come from a DateFilterPropertiesSetter built on this event, and its flow
 * is fixed to bar_monitoring.
 */
package uz.myid.android.sdk

class MonitoringFilterEmptinessEvent(
    val title: String?,
    val subtitle: String?,
    val details: String?,
) : AnalyticsEvent2(4, "mon_filter_emptiness_click", "Monitoring") {

    val flow: String = "bar_monitoring"

    private val actions = DateFilterPropertiesSetter(this)

    override val params: (EventParams.() -> Unit)
        get() = actions
}
