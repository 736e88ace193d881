/*
 * Event named inst_terms_continue_click; tracking it sends the fixed pair "store", "inst" to the
 * given store.
 */
package uz.myid.android.sdk

class InstallmentTermsContinueEvent : AnalyticsEvent(4, "inst_terms_continue_click", "Installment") {
    override fun track(store: EventStore) {
        store.dispatchMessage("store", "inst")
    }
}
