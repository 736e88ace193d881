/*
 * Folds DebtListViewState messages into PaymentScheduleState; Loaded copies in the new payment
 * graph, paid list and debt list.
 */
package uz.myid.android.sdk

class PaymentScheduleReducer() : Reducer<PaymentScheduleState, DebtListViewState> {

    override fun reduce(state: PaymentScheduleState, message: DebtListViewState) = state.reduce(message)

    /**
     * JvmName avoids a JVM signature clash, since this extension and the override both compile to
     * reduce(PaymentScheduleState, DebtListViewState).
     */
    @JvmName("reduceMessage")
    fun PaymentScheduleState.reduce(msg: DebtListViewState): PaymentScheduleState =
        when (msg) {
            is DebtListViewState.Loaded -> copy(
                paymentGraph = msg.paymentGraph,
                paidList = msg.paidList,
                debtList = msg.debtList,
            )
        }

}
