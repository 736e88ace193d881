/*
 * Analytics event for the installment status click; tracking sends a fixed store message.
 */
package uz.myid.android.sdk

class InstallmentStatusClickEvent : AnalyticsEvent2(
    4,
    "inst_status_get_click",
    "Installment",
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "inst")
    }
}
