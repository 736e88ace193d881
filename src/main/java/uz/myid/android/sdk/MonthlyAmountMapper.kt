/*
 * Converts a MonthlyPayment into a MonthlyCalculateAmount. Every field is copied unchanged except
 * the index.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.data.model.MonthlyCalculateAmount

internal class MonthlyAmountMapper(private val source : MonthlyPayment) : Mapper<MonthlyPayment, MonthlyCalculateAmount>() {

    override fun map(): MonthlyCalculateAmount {
        return source.run {
            // The index is id plus one, so id 0 becomes 1. A null id gives 0.
            MonthlyCalculateAmount(
                index = id?.let { it + 1 } ?: 0,
                period = period,
                amount = amount,
                commissionAmount = commissionAmount,
                percentage = percentage,
                totalAmount = totalAmount,
                isLimitSufficient = isLimitSufficient
            )
        }
    }

}
