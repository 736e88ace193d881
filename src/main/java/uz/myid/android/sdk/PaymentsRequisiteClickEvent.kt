/*
 * A Payments event for requisite account clicks. Its track method also dispatches a store/payment
 * message.
 */
package uz.myid.android.sdk

class PaymentsRequisiteClickEvent : BaseAnalyticsEvent(
    4,
    "payments_requisite_account_click",
    "Payments"
) {
    override fun track(ms: AnalyticsStore) {
        ms.dispatchMessage("store", "payment")
    }
}
