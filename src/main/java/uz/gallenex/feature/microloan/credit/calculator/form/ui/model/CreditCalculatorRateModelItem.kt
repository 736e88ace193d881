/*
 * One rate option with an id, a display title and a selection flag.
 */
package uz.gallenex.feature.microloan.credit.calculator.form.ui.model

import androidx.compose.runtime.Stable

@Stable
data class CreditCalculatorRateModelItem(
    val id: String,
    val isSelected: Boolean,
    val title: String,
)
