/*
 * Analytics event for the deposit bottom sheet's "more" action. It sends a fixed entry point of
 * `All_services` together with the deposit name, and it is tracked with `store` and
 * `deposit_profile`.
 */
package uz.myid.android.sdk

class DepositBottomSheetMoreEvent(
    private val depositName: String
) : AnalyticsEvent2(4, "deposit_bottomsheet_more", "Deposit") {

    /**
     * A single setter instance is created with the event.
     */
    override val params = DepositNameSetter()
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "deposit_profile")
    }

    /**
     * Declared as an inner class so that it reads `depositName` from the enclosing event.
     */
    inner class DepositNameSetter() : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue("All_services", "entry_point")
            sink.setNamedValue(depositName, "deposit_name")
        }
    }
}
