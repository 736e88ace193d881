/*
 * Analytics event whose tracking sends the "crossconversion_view" message under "store" to the
 * given store.
 */
package uz.myid.android.sdk

internal class CrossConversionStatus : AnalyticsEvent2(4, "crossconversion_status_view", "Cross conversion") {
    override fun track(analyticsStore: AnalyticsStore) {
        analyticsStore.dispatchMessage("store", "crossconversion_view")
    }
}
