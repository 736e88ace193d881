/*
 * Builds the monthly limit cell from a title, a subtitle with the locale-formatted limit and a
 * badged question icon at the end.
 */
@file:JvmName("CellMerchantExtKt")

package uz.gallenex.feature.asia.pay.amount.input.impl.data.model.cell

import java.text.NumberFormat
import uz.myid.android.sdk.CellMerchant
import uz.myid.android.sdk.IconState
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.ObjectWrapper

/**
 * Only the subtitle depends on the input, and it has no currency suffix; it uses the same subtitle
 * resource as the bottom sheet's available limit.
 */
fun buildMonthlyLimitCellMerchant(
    monthLimit: Long,
) = CellMerchant.create(
    title = uz.anormobile.retail.R.string.asia_pay_amount_input_monthly_limit_title,
    subtitle = ObjectWrapper.create(
        uz.anormobile.retail.R.string.asia_pay_amount_input_monthly_limit_subtitle,
        NumberFormat.getNumberInstance().format(monthLimit)
    ),
    end = IconState.CustomIconState(
        icon = IconValue(
            id = uz.anormobile.retail.R.drawable.icon_question
        ),
        isShowBadge = true
    ),
)
