/*
 * Analytics event for a deposit rules click, tracked under deposit_details.
 */
package uz.myid.android.sdk

class DepositRulesClickEvent : AnalyticsEvent2(4, "deposit_details_rules_click", "Deposit") {
    override fun track(eventFeature: EventStore) {
        dispatchMessage(eventFeature, "store", "deposit_details")
    }
}
