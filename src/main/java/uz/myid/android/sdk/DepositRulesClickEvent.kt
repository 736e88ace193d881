package uz.myid.android.sdk

/**
 * Analytics event for a tap on the deposit rules. It is tagged with store "deposit_details".
 */
class DepositRulesClickEvent : AnalyticsEvent2(4, "deposit_details_rules_click", "Deposit") {
    override fun fillParameters(eventFeature: EventStore) {
        EventParams.putString(eventFeature, "store", "deposit_details")
    }
}
