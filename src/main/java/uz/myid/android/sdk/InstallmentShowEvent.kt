/*
 * Analytics event of type 4 on the Installment screen that dispatches a store message.
 */
package uz.myid.android.sdk

class InstallmentShowEvent(
): AnalyticsEvent2(
    type = 4,
    name = "inst_add_card_show",
    screenName = "Installment",
) {

    override fun track(analytics: AnalyticsStore) {
        analytics.dispatchMessage("store", "inst")
    }
}
