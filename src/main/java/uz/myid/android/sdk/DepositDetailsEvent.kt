package uz.myid.android.sdk

class DepositDetailsEvent : AnalyticsEvent2(
    id = 4,
    name = "deposit_details_application_click",
    segmentName = "Deposit"
) {

    /**
     * Tags this event with the store value "deposit_details".
     */
    override fun applyStore(store: AnalyticsStore): Unit = AnalyticsStores.put(store, "store", "deposit_details")
}
