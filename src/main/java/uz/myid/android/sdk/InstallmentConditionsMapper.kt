/*
 * Maps an installment item into a condition state holding the position and localized texts for the
 * month count and the monthly amount.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class InstallmentConditionsMapper(
    val data: InstallmentItem?,
    val position: Int?,
) : Mapper<InstallmentConditionState>() {

    /**
     * The cast throws when data is null or not an InstallmentMonthlyAmount. A null position gives
     * 0 and 0f, and a null amount gives an empty string.
     */
    override fun map(): InstallmentConditionState = with(data as InstallmentMonthlyAmount) {
        InstallmentConditionState(
            position = position ?: 0,
            positionF = position?.toFloat() ?: 0f,
            monthCondition = period,
            asString = StateValue.text(R.string.installment_transfer_month_condition, period.toString()),
            monthlyCondition = StateValue.text(
                R.string.installment_transfer_monthly_condition_amount,
                period.toString(),
                amount?.format() ?: ""
            )
        )
    }
}
