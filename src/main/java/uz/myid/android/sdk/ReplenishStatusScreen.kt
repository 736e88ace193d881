/*
 * Defines a replenish status analytics event. track dispatches to the store, and params writes the
 * deposit name and a fixed entry point into the sink.
 */
package uz.myid.android.sdk

class ReplenishStatusScreen(val depositName: String) : AnalyticsEvent2(4, "replenish_next_status", "Replenish") {
    override val params: (MessageSink) -> Unit = ReplenishParamsBuilder()

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "deposit_replenish")
    }

    private inner class ReplenishParamsBuilder : Function1<MessageSink, Unit> {
        override fun invoke(sink: MessageSink) {
            // setNamedValue takes the value first and the key second.
            sink.setNamedValue(depositName, "deposit_name")
            sink.setNamedValue("All_services", "entry_point")
        }
    }
}
