package uz.myid.android.sdk

/**
 * Analytics event for a click on the installment contract details.
 */
class InstallmentDetailClickEvent : AnalyticsEvent2(
    4,
    "inst_status_contract_detail_click",
    "Installment",
) {
    /**
     * Adds a fixed "store" parameter with value "inst" to every emission of this event.
     */
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "inst")
    }
}
