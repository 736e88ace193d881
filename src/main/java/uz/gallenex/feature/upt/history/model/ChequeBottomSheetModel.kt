/*
 * Holds what a transfer cheque bottom sheet shows, with amounts kept as Long values scaled by 100
 * and read back through derived fields computed once at construction.
 */
package uz.gallenex.feature.upt.history.model

import uz.myid.android.sdk.uZ2

private const val HUNDRED = 100

data class ChequeBottomSheetModel(
    val status: TransferStatus,
    val statusDescription: String,
    val transferAmount: Long,
    val transferCurrency: String,
    val cardNumber: String,
    val cardName: String,
    val foreignPartyFullName: String,
    val country: String,
    val totalAmount: Long,
    val totalCurrency: String,
    val commissionAmount: Long,
    val commissionCurrency: String,
    val transactionNumber: Long?,
    val localizedDate: String,
    val type: HistoryType,

    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true,
) : uZ2() {
    /**
     * Integer division drops the last two digits, so 12345 gives 123 and -150 gives -1, truncating
     * toward zero.
     */
    val transferAmountExponent = transferAmount / HUNDRED
    /**
     * Keeps the fraction instead, so 12345 gives 123.45.
     */
    val transferAmountDouble = transferAmount / 100.0
    val totalAmountDouble = totalAmount / 100.0
    val commissionAmountDouble = commissionAmount / 100.0
}
