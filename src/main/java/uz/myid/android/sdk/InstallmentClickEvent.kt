/*
 * Analytics event for the installment contract click; tracking it dispatches "store" and "inst" to
 * the store.
 */
package uz.myid.android.sdk

class InstallmentClickEvent : AnalyticsEvent2(
    type = 4,
    name = "inst_contract_click",
    screenName = "Installment"
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "inst")
    }
}
