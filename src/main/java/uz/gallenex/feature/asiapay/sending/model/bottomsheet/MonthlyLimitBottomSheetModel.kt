/*
 * Holds the texts and fill fraction for the monthly limit bottom sheet.
 * buildMonthLimitBottomSheetModel builds it and derives percentage from the sent amount and the
 * limit.
 */
package uz.gallenex.feature.asiapay.sending.model.bottomsheet

import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.ObjectWrapper

internal class MonthlyLimitBottomSheetModel(
    val availableMonthLimit: ObjectWrapper,
    val info: ObjectWrapper,
    val monthLimit: ObjectWrapper,
    val percentage: Float,
    override val isVisible: Boolean = true,
) : BottomSheetConfig()
