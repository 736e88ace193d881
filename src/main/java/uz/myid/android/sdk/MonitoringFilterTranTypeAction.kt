/*
 * Analytics event for a transaction-type filter click on Monitoring, whose params come from a
 * TransactionFilterInit built around this event.
 */
package uz.myid.android.sdk

class MonitoringFilterTranTypeAction(
    val tranTypeFilter: String
) : AnalyticsEvent2(
    type = 4,
    name = "mon_filter_tran_type_click",
    screenName = "Monitoring"
) {

    val flow: String = "bar_monitoring"
    val filterAction: TransactionFilterInit = TransactionFilterInit(this)
    override val params: Function1<EventParams, Unit> get() = filterAction
}
