/*
 * Converts a CalculateAmountSource into CalculateAmountData, copying id and commission and mapping
 * each monthly amount through MonthlyCalculateMapper; null monthly amounts stay null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.data.model.CalculateAmountData

internal class CalculateAmountDataMapper(
    private val source: CalculateAmountSource
) : Mapper<CalculateAmount, CalculateAmountData>() {
    override fun map(): CalculateAmountData {
        return CalculateAmountData(
            id = source.id,
            commission = source.commission,
            calculateAmounts = source.monthlyAmounts?.map {
                MonthlyCalculateMapper(it).map()
            }
        )
    }
}
