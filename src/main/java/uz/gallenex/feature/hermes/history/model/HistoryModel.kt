/*
 * Holds one row of the transfer history list; unless an id is passed, it is the transaction id as
 * text, so rows with equal transactionId get equal ids.
 */
package uz.gallenex.feature.hermes.history.model

import uz.myid.android.sdk.IdentifiedItem2

/**
 * Divisor for senderAmountExponent: 12345 / 100 gives 123, and the remainder is dropped.
 */
private const val HUNDRED = 100

class HistoryModel(
    val transactionId: Long,
    val receiverFullName: String,
    val receiverCountry: String,
    val senderAmount: Long,
    val senderCurrency: String,
    val time: String,
    val localizedDate: String,
    val status: TransferStatus,
    val type: HistoryType,
    override val id: String = transactionId.toString(),
) : IdentifiedItem2 {

    // Whole-unit part of the sender amount (amount is kept in hundredths)
    val senderAmountExponent: Long = senderAmount / HUNDRED
}
