package uz.myid.android.sdk

class DepositWidgetClickEvent : AnalyticsEvent2(
    4,
    eventName = "deposit_widget_click",
    serviceName = "Deposit"
) {
    override fun track(store: AnalyticsStore) {
        // Tracking sends a fixed store and status pair, whatever the event fields hold.
        store.dispatchMessage("store", "deposit_status")
    }

}
