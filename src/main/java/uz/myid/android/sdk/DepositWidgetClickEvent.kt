/*
 * Analytics event deposit_widget_click on the Deposit screen; tracking dispatches a
 * store/deposit_status message.
 */
package uz.myid.android.sdk

class DepositWidgetClickEvent : AnalyticsEvent2(
    4,
    name = "deposit_widget_click",
    screenName = "Deposit"
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "deposit_status")
    }

}
