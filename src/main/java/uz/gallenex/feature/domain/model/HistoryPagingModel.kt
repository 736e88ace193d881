/*
 * Represents one page of payment history: a list of payments, each pairing sender and receiver
 * details, plus a nullable flag for whether this page is the last.
 */
package uz.gallenex.feature.domain.model

class HistoryPagingModel(
    val payments: List<HistoryPaymentModel>,
    val lastItem: Boolean?
) {
    class HistoryPaymentModel(
        val transactionId: String,
        val status: String,
        val date: String,
        val sender: HistoryPaymentSender,
        val receiver: HistoryPaymentReceiver,
        val mtcn: String
    )

    class HistoryPaymentSender(
        val amount: Long,
        val currency: String,
        val fullName: String,
        val country: String
    )

    /**
     * Like its sibling classes this is a plain class, so instances compare by reference; exRate
     * may be null.
     */
    class HistoryPaymentReceiver(
        val account: String,
        val amount: Long,
        val currency: String,
        val exRate: Double?
    )
}
