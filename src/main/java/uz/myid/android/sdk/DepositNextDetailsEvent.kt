/*
 * Analytics event of type 4 on the Deposit screen. Its parameters pair All_services with
 * entry_point and the deposit name with deposit_name. Tracking dispatches a store message instead.
 */
package uz.myid.android.sdk

import kotlin.Unit

class DepositNextDetailsEvent(
    val depositName: String,
) : AnalyticsEvent2(
    type = 4,
    name = "deposit_next_details",
    screenName = "Deposit",
) {
    val analyticsParams: EventParams.() -> Unit = {
        setNamedValue("All_services", "entry_point")
        setNamedValue(depositName, "deposit_name")
    }

    /**
     * The getter returns the same lambda on every access.
     */
    override val params: EventParams.() -> Unit get() {
        return analyticsParams
    }

    override fun track(analytics: AnalyticsStore) {
        analytics.dispatchMessage("store", "deposit_other_pop_up")
    }
}
