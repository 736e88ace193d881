package uz.myid.android.sdk

/**
 * Analytics event for entering a sum on the deposit fill screen. Its params record the deposit
 * name and a fixed "All_services" entry point. track is overridden to send an "open_deposit"
 * message to the store, and the inherited track is not called.
 */
class DepositFillEvent2(depositName: String) :
    AnalyticsEvent2(
        type = 4,
        name = "depositfill_input_sum",
        screenName = "Depositfill"
    ) {

    override val params = DepositParamsBlock(depositName)

    override fun track(store: EventStore) {
        store.dispatchMessage("store", "open_deposit")
    }


    class DepositParamsBlock(val depositName: String) : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            params.put(depositName, "deposit_name")
            params.put("All_services", "entry_point")
        }
    }
}
