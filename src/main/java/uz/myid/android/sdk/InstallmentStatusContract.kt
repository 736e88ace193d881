/*
 * Analytics event for the installment status contract view, which sends a fixed store message when
 * tracked.
 */
package uz.myid.android.sdk

class InstallmentStatusContract : AnalyticsEvent2(4, "inst_status_contract_view", "Installment") {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "inst")
    }
}
