package uz.myid.android.sdk

/**
 * Fixed analytics event; rawValue 4 and the event type string identify it to the tracker.
 */
class MicroloanFamilySelectorClickEvent : AnalyticsEvent2(
    rawValue = 4,
    eventType = "microloan_form_family_selector_click",
    category = "Microloan",
) {
    override fun addStoreParams(store: AnalyticsStore) {
        store["store"] = "microloan"
    }
}
