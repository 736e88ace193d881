/*
 * Immutable request values for confirming received money, with bin as the only field that may be
 * null.
 */
package uz.gallenex.feature.domain.model

data class ConfirmReceivingMoneyRequestModel(
    val accountOrToken: String,
    val bin: String?,
    val currency: String,
    val exchangeRate: Double,
    val accountOrMaskedPan: String,
    val mtcn: String,
    val processType: String,
    val cardName: String,
    val marketingToggle: Boolean,
)
