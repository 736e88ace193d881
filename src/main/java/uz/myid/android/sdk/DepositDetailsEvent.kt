/*
 * Analytics click event for the Deposit screen; track() passes it to dispatchMessage with
 * "deposit_details".
 */
package uz.myid.android.sdk

class DepositDetailsEvent : AnalyticsEvent2(
    type = 4,
    name = "deposit_details_application_click",
    screenName = "Deposit"
) {

    override fun track(store: AnalyticsStore): Unit = dispatchMessage(store, "store", "deposit_details")
}
