package uz.myid.android.sdk

/**
 * A mobile payment's cheque as the mobile payment screen shows it, built from the bank's pay answer
 * (PayResponse.toChequeModel): who paid from which card, the transaction and both sides' amounts.
 */
internal data class ChequeTransactionData(
    val senderName: String,
    val senderCardNumber: String,
    val transactionId: Long,
    val recipientShortName: String,
    val sessionId: String,
    val amount: Double,
    val account: String,
    val currency: Int,
    val extId: String,
    val requestTime: String,
    val responseTime: String,
    val responseText: String,
    val success: Boolean,
    val status: String,
    val sender: Item?,
    val receiver: Item?,
    val recipientLogoUrl: String?,
    val originalPayload: JsonPayload?,
) {
    /** One side of the payment: its name, amount and commission, in its currency. */
    data class Item(
        val name: String,
        val amount: String,
        val commissionAmount: String,
        val commission: String,
        val currency: String,
    )
}
