/*
 * One loan condition row: its id, name, span text and link, and a checked flag that starts false.
 */
package uz.gallenex.feature.microloan.send.application.data.model

data class MicroloanConditionsItem(
    val id: Int,
    val conditionName: String,
    val spanText: String,
    val conditionUrl: String,
    val isChecked: Boolean = false
)
