/*
 * Analytics event for the deposit status error view, tracked as deposit_status_error.
 */
package uz.myid.android.sdk

class DepositStatusErrorScreen : AnalyticsEvent2(4, "deposit_status_error_view", "Deposit") {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "deposit_status_error")
    }
}
