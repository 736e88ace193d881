/*
 * Analytics event for a tap on the microloan form's family selector. Tracking it writes
 * "microloan" under the "store" key.
 */
package uz.myid.android.sdk

class MicroloanFamilySelectorClickEvent : AnalyticsEvent2(
    type = 4,
    name = "microloan_form_family_selector_click",
    screenName = "Microloan",
) {
    override fun track(store: AnalyticsStore) {
        store["store"] = "microloan"
    }
}
