/*
 * Builds the monthly limit bottom sheet from an info value, the limit and the amount already sent.
 * Amounts are grouped with formatCurrency, and the limit caption gets a fixed RUB suffix.
 */
@file:JvmName("MonthlyLimitBottomSheetModelKt")

package uz.gallenex.feature.asiapay.sending.model.bottomsheet

import uz.gallenex.feature.asiapay.sending.model.doublefield.formatCurrency
import uz.anormobile.retail.R
import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.ObjectWrapper.Companion.wrap

internal fun buildMonthLimitBottomSheetModel(
    info: Long,
    availableMonthLimit: Long,
    monthlySentAmount: Double,
): MonthlyLimitBottomSheetModel {
    // For display, the sent amount is truncated to whole units, so 1500.75 shows as 1500. The
    // unrounded value feeds percentage: 25000.0 sent of a 100000 limit gives 0.25. A zero limit
    // gives Infinity, or NaN when nothing was sent.
    return MonthlyLimitBottomSheetModel(
        availableMonthLimit = ObjectWrapper(
            R.string.asia_pay_amount_input_monthly_limit_subtitle_rub.wrap(
                monthlySentAmount.toLong().formatCurrency(),
            )
        ),
        info = ObjectWrapper(R.string.asia_pay_amount_input_monthly_limit_bottomsheet_info.wrap(info)),
        monthLimit = ObjectWrapper(availableMonthLimit.formatCurrency() + " RUB"),
        percentage = (monthlySentAmount / availableMonthLimit).toFloat(),
    )
}
