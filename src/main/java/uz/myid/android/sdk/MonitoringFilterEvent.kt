/*
 * Analytics event of type 4 on the Monitoring screen. It carries the chosen filters, and
 * MonitoringFilterParams turns them into event parameters.
 */
package uz.myid.android.sdk

import kotlin.Unit

class MonitoringFilterEvent(
    val currencyFilterId: Int?,
    val filterDateStart: String?,
    val filterDateFinish: String?,
    val filterMinAmount: Int,
    val filterMaxAmount: String?,
    val transactionTypeFilterId: Int?,
    val tranTypeFilter: String,
) : AnalyticsEvent2(
    type = 4,
    name = "mon_filter_show_click",
    screenName = "Monitoring",
) {
    val accountFilterId: Int? = null
    val flow: String = "bar_monitoring"
    val screenTitle: String? = null
    /**
     * Property initializers run in order, so the fixed fields above are set before this object
     * receives this.
     */
    val filterAction = MonitoringFilterParams(this)

    override val params: EventParams.() -> Unit get() {
        return filterAction
    }
}
