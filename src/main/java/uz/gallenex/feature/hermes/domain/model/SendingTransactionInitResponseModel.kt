/*
 * Immutable values for a started transaction: its id, exchange rates, amount bounds, monthly
 * limits and nested receiver bank entries.
 */
package uz.gallenex.feature.hermes.domain.model

data class SendingTransactionInitResponseModel(
	val exchangeRate: Double,
	val initialMonthlyLimit: Long,
	val maxAmount: Long,
	val minAmount: Long,
	val monthlyLimitExchangeRate: Double,
	val remainingMonthlyLimit: Long,
	val transactionId: Long,
    val receiverBankList: List<ReceiverBankResponseModel>
) {
    /**
     * Each receiver bank entry pairs an id and bank code with a bank name and account number.
     */
    data class ReceiverBankResponseModel (
		val id: Int,
		val bankCode: String,
		val bankName: String,
		val accountNumber: String
	)
}
