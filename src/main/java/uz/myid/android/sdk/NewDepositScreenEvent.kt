package uz.myid.android.sdk

/**
 * Besides the view event, this marks the "deposit_any" store.
 */
class NewDepositScreenEvent(depositName: String) : AnalyticsEvent2(
    4,
    "newdeposit_view",
    "Newdeposit"
) {
    val eventData = AllServicesViewEvent(
        searchStringLength = null,
        findFlag = null,
        nameOfTheDepositOrAccount = depositName
    )

    override fun params(): MessageSink.() -> Unit {
        return eventData
    }

    override fun applyStore(analyticsStore: AnalyticsStore) {
        analyticsStore.dispatchMessage("store", "deposit_any")
    }
}
