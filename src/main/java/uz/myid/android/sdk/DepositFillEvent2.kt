package uz.myid.android.sdk

class DepositFillEvent2(depositName: String) :
    AnalyticsEvent2(
        flow = 4,
        eventName = "depositfill_input_sum",
        eventGroup = "Depositfill"
    ) {

    override val paramsBlock = DepositParamsBlock(depositName)

    /**
     * Tags the event with the store it was opened from.
     */
    override fun applyParams(store: EventStore) {
        store.setParam("store", "open_deposit")
    }


    class DepositParamsBlock(val depositName: String) : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            // The value comes first and the key second, so the deposit name is stored under
            // "deposit_name".
            params.put(depositName, "deposit_name")
            params.put("All_services", "entry_point")
        }
    }
}
