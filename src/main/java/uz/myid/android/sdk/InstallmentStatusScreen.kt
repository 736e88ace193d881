/*
 * Analytics event for an installment status view; its params getter returns one StatusAction built
 * once from the given status.
 */
package uz.myid.android.sdk

class InstallmentStatusScreen(status: String) : AnalyticsEvent2(
    4,
    "inst3_status_view",
    "Installment (status)"
) {
    val callback = StatusAction(status, null)
    override val params: (EventParams) -> Unit get() {
        return callback
    }

    override fun track(analytics: AnalyticsStore) {
        analytics.dispatchMessage("store", "inst")
    }
}
