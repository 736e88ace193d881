/*
 * Events from a payment screen: back, repayment and refresh clicks, plus a received transaction
 * item.
 */
package uz.myid.android.sdk

internal sealed interface PaymentEvent3 {
	data object BackButtonClick : PaymentEvent3
	class TransactionReceivedEvent(public val transactionMVPModel: TransactionItem) : PaymentEvent3
	data object RepaymentClick : PaymentEvent3
	data object RefreshPaymentGraphClick : PaymentEvent3
}
