/*
 * Names the microloan_status_later_click event; tracking it dispatches a store message carrying
 * microloan.
 */
package uz.myid.android.sdk

internal class MicroloanStatusLaterEvent : AnalyticsEvent2("microloan_status_later_click", "Microloan") {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "microloan")
    }
}
