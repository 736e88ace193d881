/*
 * Analytics event for a tapped monitoring transaction, carrying the account, currency and
 * transaction-type filters; a params writer built once per event writes them out.
 */
package uz.myid.android.sdk

class MonitoringTransactionClickEvent(
    val accountFilter: String?,
    val currencyFilter: String?,
    tranTypeFilter: String
) : AnalyticsEvent2(4, "mon_tran_click", "Monitoring") {
    private val handler = MonitoringClickParamsWriter(this)
    override val params: (MessageSink) -> Unit get() {
        return handler
    }
    val tranTypeFilter: String = tranTypeFilter
    val flow = "bar_monitoring"

}
