/*
 * One transfer history row, whose list id defaults to the transaction id as a string, with a value
 * derived from senderAmount.
 */
package uz.gallenex.feature.upt.history.model

import uz.myid.android.sdk.IdentifiedItem2 as IdentifiedItem

internal class HistoryModel(
    val transactionId: Long,
    val receiverFullName: String,
    val receiverCountry: String,
    val senderAmount: Long,
    val senderCurrency: String,
    val time: String,
    val localizedDate: String,
    val status: TransferStatus,
    val type: HistoryType,
    override val id: String = transactionId.toString()
) : IdentifiedItem {
    /**
     * Long division by 100 drops the remainder, so 12345 gives 123.
     */
    val senderAmountExponent: Long = senderAmount.div(other = HUNDRED)
}

private const val HUNDRED = 100
