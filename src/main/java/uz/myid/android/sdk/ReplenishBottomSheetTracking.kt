/*
 * Analytics event for a card tap in the Replenish bottom sheet. Its params record the deposit name
 * and a fixed All_services entry point. Tracking dispatches to the store under deposit_replenish.
 */
package uz.myid.android.sdk

class ReplenishBottomSheetTracking(val depositName: String) : AnalyticsEvent2(
    type = 4,
    name = "replenish_bottomsheet_card",
    screenName = "Replenish"
) {

    val action: (EventParams) -> Unit = { params ->
        params.setNamedValue(
            name = "deposit_name",
            value = depositName
        )
        params.setNamedValue(
            name = "entry_point",
            value = "All_services"
        )
    }

    override val params: Function1<EventParams, Unit> get() = action

    override fun track(store: EventStore) {
        dispatchMessage(store, "store", "deposit_replenish")
    }
}
