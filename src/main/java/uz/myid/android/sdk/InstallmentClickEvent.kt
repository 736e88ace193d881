package uz.myid.android.sdk

class InstallmentClickEvent : AnalyticsEvent2(
    target = 4,
    screenName = "inst_contract_click",
    eventName = "Installment"
) {
    /**
     * Like the replenish event, this targets 4, but it is sent under a different store tag.
     */
    override fun configureStore(store: AnalyticsStore) {
        store.dispatchMessage("store", "inst")
    }
}
