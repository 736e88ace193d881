package uz.myid.android.sdk

/**
 * The click event and its view event use different names; the view name is sent by
 * track.
 */
class CrossConversionClickEvent : AnalyticsEvent(
    4,
    name = "crossconversion_conversion_click",
    screenName = "Cross conversion"
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "crossconversion_view")
    }
}
