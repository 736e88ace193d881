/*
 * Analytics event whose track call dispatches to the given store with the fixed arguments "store"
 * and "inst".
 */
package uz.myid.android.sdk

class InstallmentRateDragItem : AnalyticsEvent2(
    4,
    "inst_rate_drag",
    "Installment"
) {
    override fun track(eventStore: AnalyticsStore) {
        dispatchMessage(
            eventStore,
            "store",
            "inst"
        )
    }
}
