/*
 * Holds the rate bottom sheet's visibility flag and the rate items it lists.
 */
package uz.gallenex.feature.microloan.credit.calculator.form.ui.model

import androidx.compose.runtime.Stable

@Stable
internal data class CreditCalculatorRateModalBottomSheetModel(
    val isVisible: Boolean,
    val values: List<CreditCalculatorRateModelItem>,
)
