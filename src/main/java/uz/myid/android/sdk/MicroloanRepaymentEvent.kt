/*
 * Analytics event for the microloan repayment view that sets one named value, "microloan" with
 * "store".
 */
package uz.myid.android.sdk

class MicroloanRepaymentEvent : AnalyticsEvent(
    4,
    "microloan_repayment_view",
    "Microloan"
) {
    override fun fillParams(eventParams: EventParams) {
        eventParams.setNamedValue("microloan", "store")
    }
}
