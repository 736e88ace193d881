/*
 * Holds a batch of transaction history: the lastItem flag and a list of transactions with amount,
 * currency, status and id.
 */
package uz.gallenex.feature.hermes.domain.model

data class HistoryResponseModel(
    val lastItem: Boolean,
    val transactions: List<Transaction>
) {
    data class Transaction(
        val country: String,
        val receiverFullName: String,
        val senderAmount: Long,
        val senderCurrency: String,
        val status: String,
        val transactionDateTime: String,
        val transactionId: Long
    )
}
