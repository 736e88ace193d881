/*
 * Formats the monthly and remaining limits with the currency suffix, and computes the remaining
 * share for the sheet model.
 */
package uz.gallenex.feature.upt.sending.input.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.MoneyFormatter
import uz.myid.android.sdk.Value
import uz.myid.android.sdk.stringResource

internal fun buildMonthLimitBottomSheetModel(
    monthlyLimit: Long,
    remainsLimit: Long,
    currency: String
): MonthlyLimitBottomSheetModel {
    val monthLimit = Value(MoneyFormatter.format(monthlyLimit) + " $currency")
    val availableMonthLimit = stringResource(
        resId = R.string.upt_amount_input_monthly_limit_subtitle,
        MoneyFormatter.format(remainsLimit),
        currency
    )

    // Remaining share of the limit: for example, 250000 of 1000000 gives 0.25. The value is not
    // clamped, and a zero monthlyLimit yields NaN or Infinity.
    val percentage = remainsLimit.toFloat() / monthlyLimit.toFloat()

    return MonthlyLimitBottomSheetModel(availableMonthLimit, monthLimit, percentage)
}
