package uz.myid.android.sdk

/**
 * Besides the view event, this marks the "deposit_any" store.
 */
class NewDepositScreenEvent(depositName: String) : AnalyticsEvent2(
    4,
    "newdeposit_view",
    "Newdeposit"
) {
    // No search text or filter on this screen: both go empty
    internal val eventData = AllServicesViewEvent("", "", depositName)

    override val params: (MessageSink) -> Unit get() = eventData

    override fun track(analyticsStore: AnalyticsStore) {
        analyticsStore.dispatchMessage("store", "deposit_any")
    }
}
