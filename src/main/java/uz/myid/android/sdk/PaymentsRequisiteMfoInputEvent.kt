/*
 * Analytics event for the payments requisite input; tracking records the source screen as
 * lowercase payment.
 */
package uz.myid.android.sdk

// Screen: Payments
class PaymentsRequisiteMfoInputEvent : AnalyticsEvent2(4, "payments_requisite_account_mfo_input", "Payments") {

    override fun track(store: AnalyticsStore) {
        store.params().put(ScreenSource.SCREEN_FROM, "payment")
    }
}
