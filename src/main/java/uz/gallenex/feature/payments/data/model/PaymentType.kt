/*
 * Payment kind that every PaymentCategory names through paymentType.
 */
package uz.gallenex.feature.payments.data.model

internal enum class PaymentType {
    DEFAULT,
    SIMPLE
}
