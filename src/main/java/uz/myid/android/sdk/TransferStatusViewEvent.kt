/*
 * Transfer status view event that, when tracked, dispatches one fixed message pair to the store.
 */
package uz.myid.android.sdk

internal class TransferStatusViewEvent : AnalyticsEvent2(
    "transfer_status_view",
    "Status"
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "transfer_status")
    }

}
