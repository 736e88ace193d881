/*
 * Carries the monthly limit sheet's ready-to-display values: wrapped texts for the available
 * limit, info and total limit, plus a fill fraction.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet

import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.ObjectWrapper

class MonthlyLimitBottomSheetModel(
    val availableMonthLimit: ObjectWrapper,
    val info: ObjectWrapper,
    val monthLimit: ObjectWrapper,
    val percentage: Float,
    override val isVisible: Boolean = true
) : BottomSheetConfig()
