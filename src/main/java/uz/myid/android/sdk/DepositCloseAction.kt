/*
 * An analytics event for closing a deposit: it is tracked under store/deposit_close, and its
 * parameters give a fixed entry point plus the deposit's name.
 */
package uz.myid.android.sdk

class DepositCloseAction(
    val depositName: String,
) : AnalyticsEvent2(
    4,
    "deposit_next_close",
    "Close"
) {
    override fun track(factory: AnalyticsStore) = dispatchMessage(factory, "store", "deposit_close")

    override val params: Function1<MessageSink, Unit> = DepositCloseConfig()

    private inner class DepositCloseConfig : Function1<MessageSink, Unit> {

        override fun invoke(mutableMap: MessageSink) {
            mutableMap.setNamedValue("All_services", "entry_point")
            mutableMap.setNamedValue(depositName, "deposit_name")
        }
    }
}
