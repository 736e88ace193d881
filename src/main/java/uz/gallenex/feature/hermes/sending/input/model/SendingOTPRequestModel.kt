/*
 * Carries one transaction's amount, rates, card and receiver details for encoding with
 * kotlinx.serialization; bin, tokenOrAccount and receiverBankCode may be null.
 */
package uz.gallenex.feature.hermes.sending.input.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, so renaming a property changes the
 * encoded form.
 */
@Serializable
data class SendingOTPRequestModel(
    val amount: Long,
    val bin: String?,
    val commissionRate: Double,
    val currency: String,
    val exchangeRate: Double,
    val exchangeRateForLimitUpdate: Double,
    val maskedPan: String,
    val name: String,
    val procType: String,
    val tokenOrAccount: String?,
    val transactionId: Long,
    val type: String,
    val receiverBankCode: String?
)
