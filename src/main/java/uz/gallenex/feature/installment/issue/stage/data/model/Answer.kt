/*
 * Represents one answer option and builds a BaseChip to display it.
 */
package uz.gallenex.feature.installment.issue.stage.data.model

import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.StateColor

data class Answer(
    val id: Long,
    val content: String? = null,
    val nextQuestionId: Long? = null,
    val isSelected: Boolean = false,
) {
    /**
     * Built once at construction from the id, the content or an empty string, and the selection
     * colour, so copy(isSelected = ...) builds a new chip.
     */
    val chip = BaseChip.create(
        id.toString(),
        content.orEmpty(),
        stateColor = if (isSelected) StateColor.SelectedStateColor else StateColor.DefaultStateColor
    )
}
