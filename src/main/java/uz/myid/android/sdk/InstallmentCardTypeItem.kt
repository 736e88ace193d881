/*
 * Analytics event for the installment card type screen; tracking dispatches a fixed "store"/"inst"
 * message.
 */
package uz.myid.android.sdk

class InstallmentCardTypeItem : AnalyticsEvent(
    4,
    "inst_card_type_choose_view",
    "Installment"
) {
    override fun track(
        ms: AnalyticsStore
    ) {
        ms.dispatchMessage(
            "store",
            "inst"
        )
    }
}
