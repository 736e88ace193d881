/*
 * Analytics event for the deposit details view: track dispatches "store" and "deposit_details",
 * and params return a sink writer adding the entry point, deposit name and source screen.
 */
package uz.myid.android.sdk

class DepositDetailsScreen(
    private val depositName: String,
) : AnalyticsEvent2(4, "details_view", "Details") {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "deposit_details")
    }

    private val clickAction: Function1<MessageSink, Unit> = {
        sink: MessageSink ->
        sink.setNamedValue("All_services", "entry_point")
        sink.setNamedValue(depositName, "deposit_name")
        sink.setNamedValue("Deposit", "screen_from")
    }

    override val params: Function1<MessageSink, Unit> get() {
        return clickAction
    }

}
