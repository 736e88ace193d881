/*
 * Closed set of questionnaire screen states: loading flags, a form load failure with its bottom
 * sheet opening and closing, three result states that each carry the questions, the answers keyed
 * by string and a final flag, and drop-down open and close states.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

sealed interface QuestionnaireState {
    /**
     * This and the result states are plain classes, not data classes, so two instances with equal
     * contents are not equal, and an equality-based flow will still emit both of them.
     */
    class LoadingState2(val isLoading: Boolean) : QuestionnaireState
    data object GetQuestionnaireFormLoading : QuestionnaireState
    data object FailedLoadForm : QuestionnaireState
    data object FailureBottomSheetOpened : QuestionnaireState
    data object FailureBottomSheetClosed : QuestionnaireState
    class QuestionnaireResult(
        val questions: List<QuestionnaireModel>?,
        val questionnaireResult: Map<String, String>,
        val isFinal: Boolean
    ) : QuestionnaireState

    class QuestionnaireResultSaved(
        val questions: List<QuestionnaireModel>?,
        val questionnaireResult: Map<String, String>,
        val isFinal: Boolean
    ) : QuestionnaireState

    class QuestionnaireResultUpdated(
        val questions: List<QuestionnaireModel>?,
        val questionnaireResult: Map<String, String>,
        val isFinal: Boolean
    ) : QuestionnaireState

    class DropDownOpened(
        val currentDropDownQuestion: QuestionnaireModel.DropDownQuestionModel,
        val visibleDropDownOptions: List<QuestionnaireModel>,
    ) : QuestionnaireState {
        /**
         * This is always true for this state; closing is represented by CloseDropDown instead.
         */
        val isOpen: Boolean = true
    }

    data object CloseDropDown : QuestionnaireState
}
