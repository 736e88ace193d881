/*
 * Holds one transaction's details as decoded by kotlinx.serialization: sender and receiver amounts
 * and currencies, commission, exchange rate, card data, status, and a list of caption/value
 * preview rows. Every property is nullable and defaults to null, so a payload missing any key
 * still decodes, and callers must null-check each field.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * History Detail Response Model
 * Represents detailed payment transaction information
 */
@Serializable
data class HistoryByIdResponse(
    val commissionAmount: Long? = null,
    val commissionRate: Double? = null,
    val errorMessage: String? = null,
    val exchangeRate: Double? = null,
    val previewList: List<Preview>? = null,
    val receiverAmount: Long? = null,
    val receiverCurrency: String? = null,
    val senderAmount: Long? = null,
    val senderCardBin: String? = null,
    val senderCardName: String? = null,
    val senderCurrency: String? = null,
    val senderMaskedPan: String? = null,
    val senderNetAmount: Long? = null,
    val senderProcType: String? = null,
    val senderTokenOrAccount: String? = null,
    val serviceId: Int? = null,
    val status: String? = null,
    val transactionDateTime: String? = null,
    val transactionId: Long? = null
) {
    /**
     * Preview rows carry their own order field, and nothing here sorts them by it.
     */
    @Serializable
    data class Preview(
        val caption: String? = null,
        val order: Int? = null,
        val value: String? = null
    )
}
