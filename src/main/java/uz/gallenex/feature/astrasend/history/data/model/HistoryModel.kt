/*
 * Holds one transfer-history entry with nested sender and receiver parts, keyed by its transaction
 * id through IdentifiedItem2. The sender builds a display amount with its currency once, at
 * construction.
 */
package uz.gallenex.feature.astrasend.history.data.model

import uz.myid.android.sdk.IdentifiedItem2
import uz.myid.android.sdk.MoneyFormatter

class HistoryModel(
    val transactionId: String,
    val sender: HistorySender,
    val receiver: HistoryReceiver,
    val localizedDate: String,
    val date: String,
    val time: String,
    val status: TransferStatus,
    val mtcn: String,
    val type: HistoryType,
    override val id: String = transactionId
) : IdentifiedItem2 {

    class HistorySender(
        val amount: Long,
        val currency: String,
        val fullName: String,
        val country: String
    ) {
        /**
         * Integer division drops the last two digits before formatting, so an amount of 12345 is
         * passed as 123 and the remainder is lost. The string is built once and does not follow
         * later changes.
         */
        val senderAmount: String = "${MoneyFormatter.formatAmount(amount / 100)} $currency"
    }

    class HistoryReceiver(
        val account: String,
        val amount: Long,
        val currency: String,
        val exRate: Double?
    )
}
