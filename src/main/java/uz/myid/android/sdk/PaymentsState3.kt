package uz.myid.android.sdk

/**
 * Payment state whose Success case defaults to no header or stage, two empty payment lists, an
 * Initial graph and mode 0.
 */
internal sealed interface PaymentsState {
    class Success(
        val header: PaymentSummary? = null,
        val stage: IdentifiedPaymentType? = null,
        val predictivePayments: List<PaymentItem> = listOf(),
        val fullPaidPayments: List<PaymentItem> = listOf(),
        val paymentGraph: PaymentGraphState<PaymentGraph> = PaymentGraphState.Initial,
        val mode: Int = 0
    ) : PaymentsState
}
