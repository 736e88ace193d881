package uz.myid.android.sdk

/**
 * What PaymentScheduleReducer is told about the payment schedule.
 */
sealed interface DebtListViewState {
    class Loaded(
        val paymentGraph: PaymentGraphSummary?,
        val paidList: List<PaymentGraphItem>,
        val debtList: List<PaymentGraphItem>,
    ) : DebtListViewState
}
