package uz.gallenex.feature.upt.domain.model

/** A confirmed UPT transfer as the service answers it; every field may be missing. */
data class ConfirmTransactionResponseModel(
    val id: Long?,
    val amount: Long?,
    val rate: Double?,
    val commissionCurrency: String?,
    val transferCurrency: String?,
    val status: String?,
    val currency: String?,
    val commission: Long?,
    val referenceNumber: String?,
    val totalAmount: Long?,
    val totalAmountCurrency: String?,
    val transferAmount: Long?,
    val transferAmountCurrency: String?,
    val transactionDateTime: String?,
    val operationType: String?,
    val errorMessage: String?
)
