package uz.gallenex.feature.payments.category.data.model

/** Kind of a payment category, as the category screen keeps it. */
internal enum class PaymentType {
    DEFAULT,
    SIMPLE
}
