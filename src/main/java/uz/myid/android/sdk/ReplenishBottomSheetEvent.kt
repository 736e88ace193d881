package uz.myid.android.sdk

class ReplenishBottomSheetEvent(
    val depositName: String
) : AnalyticsEvent2(
    target = 4,
    screenName = "replenish_bottomsheet_cards",
    eventName = "Replenish"
) {

    /**
     * Both parameters are added on every send; the entry point is fixed, only the deposit name
     * varies.
     */
    @JvmField
    val builder: EventParams.() -> Unit = {
        setNamedValue(value = depositName, key = "deposit_name")
        setNamedValue(value = "All_services", key = "entry_point")
    }

    override fun getBuilder(): EventParams.() -> Unit = builder

    /**
     * Selects the store tag used when dispatching this event.
     */
    override fun configureStore(store: AnalyticsStore) {
        store.dispatchMessage("store", "deposit_replenish")
    }
}
