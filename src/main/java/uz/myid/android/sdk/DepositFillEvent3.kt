package uz.myid.android.sdk

class DepositFillEvent3(
    depositName: String
) : AnalyticsEvent2(
    4,
    eventName = "depositfill_view",
    screenName = "Depositfill",
) {
    override val params = DepositParamsBuilder(depositName)

    /**
     * Logs to the store under a different message than the event name.
     */
    override fun logToStore(store: AnalyticsStore) {
        store.dispatchMessage(screenName = "store", message = "open_deposit")
    }
}
