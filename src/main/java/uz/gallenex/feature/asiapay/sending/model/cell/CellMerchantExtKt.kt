/*
 * Builds the monthly limit row with a fixed title, a subtitle carrying the formatted limit, a
 * small size and a question icon drawn on a background.
 */
@file:JvmName("CellMerchantExtKt")

package uz.gallenex.feature.asiapay.sending.model.cell

import uz.gallenex.feature.asiapay.sending.model.doublefield.formatCurrency
import uz.anormobile.retail.R
import uz.myid.android.sdk.CellMerchant
import uz.myid.android.sdk.ComponentSize4
import uz.myid.android.sdk.IconState
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.ObjectWrapper.Companion.wrap

/**
 * The limit is passed as a format argument through formatCurrency; in a comma-grouping locale,
 * 100000 becomes "100 000".
 */
internal fun buildMonthlyLimitCellMerchant(monthLimit: Long): CellMerchant = CellMerchant(
    primaryText = R.string.asia_pay_amount_input_monthly_limit_title,
    secondaryText = R.string.asia_pay_amount_input_monthly_limit_subtitle_rub.wrap(monthLimit.formatCurrency()),
    size = ComponentSize4.SmallSize,
    value1 = IconState.CustomIconState(
        icon = IconValue(res = R.drawable.icon_question),
        background = true
    ),
)
