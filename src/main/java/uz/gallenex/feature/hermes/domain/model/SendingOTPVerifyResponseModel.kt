/*
 * Immutable value holder for a verified sending transaction: sender and receiver accounts,
 * whole-number amounts and currencies, a fractional exchange rate, commission, status and date.
 */
package uz.gallenex.feature.hermes.domain.model

data class SendingOTPVerifyResponseModel(
	val exchangeRate: Double,
	val receiverAccount: String,
	val receiverAmount: Long,
	val receiverCurrency: String,
	val receiverFullName: String,
	val senderAccountName: String,
	val senderAmount: Long,
	val senderCurrency: String,
	val senderMaskedAccount: String,
	val transactionId: Long,
	val status: String,
	val transactionDate: String,
	val commissionAmount: Long
)
