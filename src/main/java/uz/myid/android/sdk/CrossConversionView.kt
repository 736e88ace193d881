/*
 * Analytics event for the cross-conversion screen view; tracking dispatches that same screen name
 * to the store.
 */
package uz.myid.android.sdk

class CrossConversionView : AnalyticsEvent(
    4,
    screenName = "crossconversion_view",
    name = "Cross conversion",
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "crossconversion_view")
    }
}
