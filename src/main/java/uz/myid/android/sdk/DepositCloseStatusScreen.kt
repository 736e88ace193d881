/*
 * Analytics event for the deposit close status click, tracked by dispatching a fixed store
 * message.
 */
package uz.myid.android.sdk

class DepositCloseStatusScreen() : AnalyticsEvent2(
    4,
    "deposit_close_status_app_cllick",
    "Deposit"
) {

    override fun track(analytics: AnalyticsStore) {
        analytics.dispatchMessage("store", "deposit_close_status")
    }
}
