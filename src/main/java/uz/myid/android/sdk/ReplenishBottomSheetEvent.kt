/*
 * Analytics event for the replenish bottom sheet: its parameters carry the deposit name and a
 * fixed entry point, and tracking dispatches "store" and "deposit_replenish".
 */
package uz.myid.android.sdk

class ReplenishBottomSheetEvent(
    val depositName: String
) : AnalyticsEvent2(
    type = 4,
    name = "replenish_bottomsheet_cards",
    screenName = "Replenish"
) {

    @JvmField
    val builder: EventParams.() -> Unit = {
        setNamedValue(value = depositName, name = "deposit_name")
        setNamedValue(value = "All_services", name = "entry_point")
    }

    override val params: EventParams.() -> Unit get() = builder

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "deposit_replenish")
    }
}
