/*
 * Analytics event for the deposit replenish step. Its params set All_services under entry_point
 * and depositName under deposit_name, and track dispatches with store and deposit_profile.
 */
package uz.myid.android.sdk

class DepositReplenishEvent(val depositName: String) :
    AnalyticsEvent2(4, "deposit_next_replenish", "Deposit") {

    override val params: (EventParams.() -> Unit) = {
        setNamedValue("All_services", "entry_point")
        setNamedValue(depositName, "deposit_name")
    }

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "deposit_profile")
    }
}
