/*
 * Describes one condition with its link; isChecked starts false unless given.
 */
package uz.gallenex.feature.microloan.confirm.application.data.model

data class ConditionModel(
    val id: Int,
    val conditionName: String,
    val spanText: String,
    val conditionUrl: String,
    val isChecked: Boolean = false
)
