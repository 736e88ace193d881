/*
 * Bottom sheet configuration for the monthly limit: formatted remaining and total limits plus the
 * remaining fraction, visible by default.
 */
package uz.gallenex.feature.upt.sending.input.model

import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.Value

internal class MonthlyLimitBottomSheetModel(
    val availableMonthLimit: Value,
    val monthLimit: Value,
    val percentage: Float,
    override val isVisible: Boolean = true
) : BottomSheetConfig()
