package uz.myid.android.sdk

/**
 * An installment's payment schedule as PaymentScheduleReducer keeps it: the graph's summary, the
 * payments already paid and those still due.
 */
data class PaymentScheduleState(
    val paymentGraph: PaymentGraphSummary? = null,
    val paidList: List<PaymentGraphItem> = emptyList(),
    val debtList: List<PaymentGraphItem> = emptyList(),
)
