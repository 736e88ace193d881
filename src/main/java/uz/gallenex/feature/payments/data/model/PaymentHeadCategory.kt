/*
 * Top-level group that every PaymentCategory names through paymentHeadCategory.
 */
package uz.gallenex.feature.payments.data.model

internal enum class PaymentHeadCategory {
    PAYMENTS,
    PARTNERS,
    DEFAULT
}
