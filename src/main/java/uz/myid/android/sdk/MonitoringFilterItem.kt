/*
 * Analytics event for the monitoring card-wallet filter click, carrying optional min and max
 * values. Its params come from a WalletCountsBinder built around this event.
 */
package uz.myid.android.sdk

class MonitoringFilterItem(
    val minValue: Int?,
    val maxValue: Int?
) : AnalyticsEvent(4, "mon_filter_cardwallet_click", "Monitoring") {

    val badgeCount: Int? = null
    val flow: String = "bar_monitoring"


    val clickHandler: WalletCountsBinder = WalletCountsBinder(this)

    override val params: (AnalyticsParams) -> Unit get() = clickHandler
}
