/*
 * Builds one installment-term slider entry from monthly limits: the month count serves as both the
 * entry id and its slider position, the period is copied over, and both texts are string
 * resources, with the label formatted using the period.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.pay.data.InstallmentMonthlyLimits
import uz.anormobile.retail.R

class InstallmentMonthlyLimitsMapper(
    val limits: InstallmentMonthlyLimits,
    val monthCount: Int
) : Mapper<InstallmentMonthlyLimits, SliderValue>() {
    override fun map(): SliderValue {
        // With monthCount 6, both id and sliderPosition are 6 (as 6.0f), whatever the limits'
        // period is.
        return SliderValue(
            id = monthCount,
            sliderPosition = monthCount.toFloat(),
            period = limits.period,
            label = StateValue(
                R.string.installment_transfer_month_condition,
                limits.period.toString()
            ),
            displayText = StateValue(R.string.installment_transfer_select_term_period)
        )
    }
}
