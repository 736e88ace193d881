/*
 * Defines the microloan card-scanner click event, which records the store value "microloan" when
 * tracked.
 */
package uz.myid.android.sdk

class MicroloanScreen : AnalyticsEvent2(
    4,
    name = "microloan_add_card_data_scanner_click",
    screenName = "Microloan",
) {
    override fun track(store: AnalyticsStore) {
        store["store"] = "microloan"
    }
}
