/*
 * Analytics event of type 4 for the microloan success screen, tagged with the "microloan" store.
 */
package uz.myid.android.sdk

internal class MicroloanSuccessScreen : AnalyticsEvent2(
    screenName = "Microloan",
    name = "microloan_success_view",
    type = 4
) {
    override fun track(store: AnalyticsStore) {
        store["store"] = "microloan"
    }
}
