/*
 * Maps each payment type to the fixed short code stored in value.
 */
package uz.gallenex.feature.amirsoy.payment.data.datasource.model

private const val UZCARD_VALUE: String = "PC"

private const val MASTERCARD_VALUE: String = "BPC"

private const val WALLET_VALUE: String = "NCI"

enum class PaymentType(val value: String) {
    UZCARD(UZCARD_VALUE),
    MASTERCARD(MASTERCARD_VALUE),
    WALLET(WALLET_VALUE);
}
