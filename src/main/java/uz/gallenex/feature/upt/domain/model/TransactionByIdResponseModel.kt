/*
 * Immutable record of one transaction's fields, where each amount is a Long paired with its own
 * currency string.
 */
package uz.gallenex.feature.upt.domain.model

/**
 * As a data class, its equality, hashCode and copy cover all seventeen properties, and only
 * referenceNumber may be null.
 */
data class TransactionByIdResponseModel(
    val clientMaskedPaymentSource: String,
    val clientPaymentSourceName: String,
    val commissionAmount: Long,
    val commissionAmountCurrency: String,
    val country: String,
    val errorMessage: String,
    val foreignPartyFullName: String,
    val foreignPartyPaymentDestination: String,
    val operationType: String,
    val referenceNumber: Long?,
    val status: String,
    val totalAmount: Long,
    val totalAmountCurrency: String,
    val transactionDateTime: String,
    val transactionId: Long,
    val transferAmount: Long,
    val transferAmountCurrency: String
)
