/*
 * Immutable result of confirming received money, holding amount, currency and rate on both the
 * transfer side and the client side.
 */
package uz.gallenex.feature.domain.model

data class ConfirmReceivingMoneyResponseModel(
    val accountOrMaskedPan: String,
    val amount: Long,
    val clientAmount: Long,
    val clientCurrency: String,
    val clientExRate: Double,
    val currency: String,
    val date: String,
    val id: String,
    val mtcn: String,
    val operationState: String,
    val operationType: String,
    val processType: String,
    val senderCountry: String,
    val senderName: String,
    val cardName: String,
)
