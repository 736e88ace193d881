package uz.gallenex.legacy.payment.model

/** Kind of a payment category, as the other copies of the payments models give it. */
enum class PaymentType {
    DEFAULT,
    SIMPLE
}
