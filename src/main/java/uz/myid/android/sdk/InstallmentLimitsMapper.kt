/*
 * Turns one installment period into a slider value for choosing the term.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.args.InstallmentMonthlyLimits
import uz.anormobile.retail.R

/**
 * Конвертирует [InstallmentMonthlyLimits] в [AmountStepSliderValueModel]
 */
class InstallmentLimitsMapper(
    val limits: InstallmentMonthlyLimits,
    val periodIndex: Int
) : Mapper<InstallmentMonthlyLimits, Any>() {
    /**
     * The period index is both the step position and the float progress, so index 2 gives progress
     * 2.0. The month count fills the condition text.
     */
    override fun map(): Any {
        val progress = periodIndex.toFloat()
        val conditionText = UiText(R.string.installment_transfer_month_condition, limits.period.toString())
        val titleRes = R.string.installment_transfer_select_term_period
        val period = limits.period
       return AmountStepSliderValueModel(
            periodIndex, progress, period, conditionText, UiText(titleRes)
        )
    }

}
