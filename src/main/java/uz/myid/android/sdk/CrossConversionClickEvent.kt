package uz.myid.android.sdk

/**
 * The click event and its view event use different names; the view name is sent by
 * sendAnalyticViewEvent.
 */
class CrossConversionClickEvent : AnalyticsEvent(
    4,
    name = "crossconversion_conversion_click",
    path = "Cross conversion"
) {
    override fun sendAnalyticViewEvent(store: AnalyticsStore) {
        store.dispatch("crossconversion_view")
    }
}
