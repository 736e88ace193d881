/*
 * Defines a status-view analytics event. track dispatches to the store, and params writes the
 * deposit name, a fixed entry point and the originating screen.
 */
package uz.myid.android.sdk

class StatusScreen(
    val depositName: String,
    val screenFrom: String
) : AnalyticsEvent2(4, "status_view", "Status") {
    override val params: (MessageSink) -> Unit = StatusParamsBuilder()

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "deposit_replenish")
    }

    private inner class StatusParamsBuilder : Function1<MessageSink, Unit> {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(depositName, "deposit_name")
            sink.setNamedValue("All_services", "entry_point")
            // Adds screenFrom on top of the two parameters that the replenish status event also
            // sends.
            sink.setNamedValue(screenFrom, "screen_from")
        }
    }
}
