package uz.myid.android.sdk

class MainViewScreen(
    orderId: String?,
    type: String?,
    widgetList: String
) : AnalyticsEvent2("main_view", "Main") {
    /**
     * Built once per screen, so every event shares one reducer instance.
     */
    private val reducer = MainReducer(orderId, type, widgetList, null)
    override fun getReducer(): (EventParams) -> Unit = reducer

    /**
     * Sets the tracked screen name whenever a store is attached.
     */
    override fun onStoreAttached(store: AnalyticsStore) {
        store.screenTracker().setScreen("Main")
    }
}
