/*
 * Holds one payment's amounts and display strings, as toPaymentData builds them from a pay
 * response.
 */
package uz.gallenex.feature.amirsoy.payment.data.model

class PaymentData(
    val amount: Long,
    val commissionAmount: Long,
    val receiverName: String,
    val senderName: String,
    val senderNumber: String,
    val ticketJournalNumber: String,
    val totalAmount: Long,
    val transactionDate: String
)
