/*
 * Microloan form region-selector click analytics event; tracking adds store microloan.
 */
package uz.myid.android.sdk

internal class MicroloanRegionSelectorEvent: AnalyticsEvent2(4, "microloan_form_region_selector_click", "Microloan") {
    override fun track(params: EventStore) {
        params.dispatchMessage("store", "microloan")
    }
}
