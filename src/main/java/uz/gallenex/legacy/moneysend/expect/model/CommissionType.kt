/*
 * Names the two kinds of commission that Arguments.Commission can carry in its type field.
 */
package uz.gallenex.legacy.moneysend.expect.model

enum class CommissionType {
    PERCENTAGE,
    AMOUNT
}
