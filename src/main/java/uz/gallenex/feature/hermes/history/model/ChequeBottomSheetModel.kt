/*
 * Describes the content of a cheque bottom sheet for one transfer, extending uZ2 and overriding
 * its isVisible and skipPartiallyExpanded flags. Amounts arrive as Longs and are divided by 100
 * into display values.
 */
package uz.gallenex.feature.hermes.history.model

import uz.myid.android.sdk.uZ2

private const val HUNDRED = 100

data class ChequeBottomSheetModel(
    val senderAmount: Long,
    val senderCurrency: String,
    val senderAccount: String,
    val senderAccountName: String,
    val receiverAmount: Long,
    val receiverCurrency: String,
    val exchangeRate: Double,
    val commissionAmount: Long,
    val status: TransferStatus,
    val statusDescription: String,
    val transactionNumber: String,
    val type: HistoryType,
    val transferDetailList: List<TransferInfo>,
    val isExpanded: Boolean = false,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : uZ2() {
    /**
     * Integer division drops the remainder: a senderAmount of 12345 gives 123. The two Double
     * fields below keep the fraction, so 12345 would give 123.45. These body properties are left
     * out of the data class's equals and copy.
     */
    val senderAmountExponent = senderAmount / HUNDRED
    val receiverAmountDouble = receiverAmount.div(HUNDRED.toDouble())
    val commissionAmountDouble = commissionAmount.div(HUNDRED.toDouble())

    data class TransferInfo(val key: String, val value: String)
}
