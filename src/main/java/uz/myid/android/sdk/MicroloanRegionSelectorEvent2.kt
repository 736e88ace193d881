/*
 * Analytics event for showing the microloan region selector, dispatched with "store" and
 * "microloan".
 */
package uz.myid.android.sdk

class MicroloanRegionSelectorEvent2 : AnalyticsEvent2(
    4,
    "microloan_form_region_selector_show",
    "Microloan"
) {
    override fun track(eventParams: AnalyticsStore) {
        dispatchMessage(eventParams, "store", "microloan")
    }
}
