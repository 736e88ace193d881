/*
 * Analytics event that, when tracked, dispatches a message to the store with fixed "store" and
 * "inst" arguments.
 */
package uz.myid.android.sdk

class InstallmentTermsDetailEvent : AnalyticsEvent2(
    4,
    "inst_terms_detail_click",
    "Installment",
) {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "inst")
    }
}
