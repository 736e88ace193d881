package uz.myid.android.sdk

class InstallmentShowEvent(
): AnalyticsEvent2(
    analyticsType = 4,
    eventName = "inst_add_card_show",
    featureName = "Installment",
) {

    /**
     * Tags the store with the inst value.
     */
    override fun fillStore(analytics: AnalyticsStore) {
        analytics.dispatchMessage("store", "inst")
    }
}
