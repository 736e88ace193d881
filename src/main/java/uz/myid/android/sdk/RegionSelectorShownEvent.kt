/*
 * Analytics event for the region selector being shown on the microloan form, carrying location
 * type and family id.
 */
package uz.myid.android.sdk

class RegionSelectorShownEvent(locationType: String, familyId: String) : AnalyticsEvent2(
    4,
    "microloan_form_region_selector_show",
    "Microloan"
) {

    override val params: RegionSelectorParams = RegionSelectorParams(locationType, familyId, null)
}
