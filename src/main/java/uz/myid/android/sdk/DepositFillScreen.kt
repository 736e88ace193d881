/*
 * Analytics event for the deposit fill bottom sheet: track sends a deposit_details message to the
 * store, and params fills the sink with the deposit name and a fixed All_services entry point.
 */
package uz.myid.android.sdk

class DepositFillScreen(depositName: String) :
    AnalyticsEvent2(4, "depositfill_bottomsheet_card", "Depositfill") {

    override fun track(store: AnalyticsStore){
        dispatchMessage(store, "store", "deposit_details")
    }


    override val params: (MessageSink) -> Unit = DepositNameAction(depositName)

    private class DepositNameAction(private val depositName: String) :
        Lambda(1), (MessageSink) -> Unit {
        override fun invoke(messageSink: MessageSink) {
            with(messageSink) {
                setNamedValue(depositName, "deposit_name")
                setNamedValue("All_services", "entry_point")
            }
        }
    }
}
