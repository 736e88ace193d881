/*
 * Distinguishes sending from receiving as the two constants for transaction limits.
 */
package uz.gallenex.feature.upt.domain.model

enum class TransactionsLimitType {
    SEND,
    RECEIVE
}
