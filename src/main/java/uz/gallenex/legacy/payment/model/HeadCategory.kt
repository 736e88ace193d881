/*
 * Lists three categories: payments, partners and a default value.
 */
package uz.gallenex.legacy.payment.model

enum class HeadCategory {
    PAYMENTS, PARTNERS, DEFAULT
}
