package uz.myid.android.sdk

class ReplenishBottomSheetTracking(val depositName: String) : AnalyticsEvent2(
    type = 4,
    name = "replenish_bottomsheet_card",
    destination = "Replenish"
) {

    /**
     * Every event reports the deposit name and a fixed entry point of All_services.
     */
    val action: (EventParams) -> Unit = { params ->
        params.event(
            key = "deposit_name",
            data = depositName
        )
        params.event(
            key = "entry_point",
            data = "All_services"
        )
    }

    override fun createAction(): Function1<EventParams, Unit> = action

    /**
     * Also tags the stored event with the deposit replenish store.
     */
    override fun logStoreEvent(store: EventStore) {
        Analytics3.putProperty(store, "store", "deposit_replenish")
    }
}
