/*
 * Analytics event for viewing the deposit fill screen; params come from the deposit name, and
 * tracking dispatches open_deposit.
 */
package uz.myid.android.sdk

class DepositFillEvent3(
    depositName: String
) : AnalyticsEvent2(
    4,
    name = "depositfill_view",
    screenName = "Depositfill",
) {
    override val params = DepositParamsBuilder(depositName)

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "open_deposit")
    }
}
