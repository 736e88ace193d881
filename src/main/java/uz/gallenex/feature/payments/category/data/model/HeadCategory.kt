/*
 * Names three head category kinds, one of them DEFAULT.
 */
package uz.gallenex.feature.payments.category.data.model

internal enum class HeadCategory {
    PAYMENTS, PARTNERS, DEFAULT
}
