package uz.gallenex.feature.upt.domain.model

/** One page of UPT transfer history; [lastPage] true means no further page follows. */
data class HistoryResponseModel(
    val lastPage: Boolean,
    val transactions: List<Transaction>
) {
    data class Transaction(
        val currencyAmount: Long,
        val currency: String,
        val country: String,
        val foreignPartyFullName: String,
        val status: String,
        val transactionDateTime: String,
        val transactionId: Long
    )
}
