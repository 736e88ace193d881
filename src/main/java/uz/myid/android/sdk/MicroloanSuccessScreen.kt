package uz.myid.android.sdk

internal class MicroloanSuccessScreen : AnalyticsEvent2(
    category = "Microloan",
    action = "microloan_success_view",
    gwvNumber = 4
) {
    /**
     * Every record of this event is tagged with store "microloan".
     */
    override fun record(store: AnalyticsStore) {
        store["store"] = "microloan"
    }
}
