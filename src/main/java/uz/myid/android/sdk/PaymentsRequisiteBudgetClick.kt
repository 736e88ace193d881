package uz.myid.android.sdk

/**
 * When tracked, this analytics event dispatches a message with the "store" and "payment"
 * arguments.
 */
class PaymentsRequisiteBudgetClick : AnalyticsEvent2(4, "payments_requisite_budget_click", "Payments") {
    override fun track(store: EventStore) {
        dispatchMessage(store, "store", "payment")
    }
}
