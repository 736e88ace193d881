/*
 * Turns raw limit numbers into a MonthlyLimitBottomSheetModel by formatting amounts with the
 * default-locale number format and wrapping them for display.
 */
@file:JvmName("MonthlyLimitBottomSheetModelKt")

package uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet

import java.text.NumberFormat
import uz.myid.android.sdk.ObjectWrapper

fun buildMonthLimitBottomSheetModel(
    bankCount: Long,
    monthLimit: Long,
    availableMonthLimit: Double,
): MonthlyLimitBottomSheetModel {
    // The total is grouped by locale and given a fixed currency suffix, so 2000000 becomes
    // "2,000,000 UZS" in an English locale.
    val formattedMonthLimit = ObjectWrapper.text(NumberFormat.getNumberInstance().format(monthLimit).plus(" UZS"))
    // The available limit is truncated to whole units before formatting, so 1234.9 shows as 1,234.
    val availableLimit = NumberFormat.getNumberInstance().format(availableMonthLimit.toLong())
        .let {
            ObjectWrapper.create(
                uz.anormobile.retail.R.string.asia_pay_amount_input_monthly_limit_subtitle,
                it
            )
        }
    val info =
        ObjectWrapper.create(uz.anormobile.retail.R.string.asia_pay_amount_input_monthly_limit_bottomsheet_info, bankCount)

    return MonthlyLimitBottomSheetModel(
        availableMonthLimit = availableLimit,
        info = info,
        monthLimit = formattedMonthLimit,
        percentage = ((availableMonthLimit / monthLimit)).toFloat()
    )
}
