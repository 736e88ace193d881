/*
 * Analytics event for a successful deposit opening: track sends open_deposit_success to the store,
 * and params adds the deposit name and a fixed All_services entry point.
 */
package uz.myid.android.sdk

class OpenDepositEvent2(depositName: String) : AnalyticsEvent2(4, "result_next_main", "Result") {

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "open_deposit_success")
    }

    override val params = OpenDepositParams(depositName)

    class OpenDepositParams(
        val depositName: String
    ) : Lambda(1), Function1<EventParams, Unit> {
        override operator fun invoke(params: EventParams) {
            with(params) {
                // put takes the value first and the key second.
                put(depositName, "deposit_name")
                put("All_services", "entry_point")
            }
        }
    }

}
