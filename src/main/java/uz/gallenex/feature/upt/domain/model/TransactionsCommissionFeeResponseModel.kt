/*
 * Holds a commission amount and currency, both defaulting to null, so either may be absent.
 */
package uz.gallenex.feature.upt.domain.model

class TransactionsCommissionFeeResponseModel(
    val commissionAmount: Long? = null,
    val commissionCurrency: String? = null
)
