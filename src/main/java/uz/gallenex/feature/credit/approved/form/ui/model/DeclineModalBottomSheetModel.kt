/*
 * Holds immutable state for a decline bottom sheet. Every field has a default, so an instance
 * built without arguments is hidden, has its button disabled, and has no content or comment input.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

import uz.myid.android.sdk.MultipleChoiceQuestionModel
import uz.myid.android.sdk.ObjectWrapper

data class DeclineModalBottomSheetModel(
    val isVisible: Boolean = false,
    val title: ObjectWrapper? = null,
    val description: ObjectWrapper? = null,
    val isButtonEnable: Boolean = false,
    val multipleChoiceQuestionModel: MultipleChoiceQuestionModel? = null,
    val isCommentTextInputVisible: Boolean = false,
    val textInputTitle: ObjectWrapper? = null,
    val textInputValue: String? = null,
)
