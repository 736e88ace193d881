/*
 * Click event for the Microloan screen; track sends one fixed message pair to the store.
 */
package uz.myid.android.sdk

internal class MicroloanAmountAcceptClickEvent : AnalyticsEvent(
    4,
    name = "microloan_amount_accept_click",
    screenName = "Microloan"
) {
    override fun track(store: EventStore) {
        store.dispatchMessage("store", "microloan")
    }
}
