/*
 * Pure reducer that derives the next questionnaire screen state from each message by copying the
 * current state and changing only the fields that message covers. It keeps no state of its own, so
 * the same state and message always give the same result.
 */
package uz.myid.android.sdk

object QuestionnaireReducer :
    Reducer<QuestionnaireScreenState, QuestionnaireState> {

    /**
     * Fields not listed in a branch carry over unchanged; for example, LoadingState2 with
     * isLoading true leaves formState, the questions and the dropdown fields as they were.
     */
    override fun reduce(
        state: QuestionnaireScreenState,
        msg: QuestionnaireState,
    ): QuestionnaireScreenState = with(state) {
        // The three result messages differ: QuestionnaireResult resets formState to NONE,
        // QuestionnaireResultSaved keeps formState but closes the dropdown, and
        // QuestionnaireResultUpdated changes neither. Closing the failure sheet only hides it, so
        // formState stays SAVE_FORM_FAILURE until a message such as QuestionnaireResult or
        // GetQuestionnaireFormLoading changes it.
        return when (msg) {
            is QuestionnaireState.LoadingState2 -> copy(
                isLoading = msg.isLoading
            )

            is QuestionnaireState.FailedLoadForm -> copy(
                formState = FormState2.LOAD_FORM_FAILURE,
            )

            is QuestionnaireState.QuestionnaireResult -> copy(
                answeredQuestion = msg.questionnaireResult,
                questions = msg.questions,
                isQuestionnaireFinished = msg.isFinal,
                formState = FormState2.NONE
            )

            is QuestionnaireState.GetQuestionnaireFormLoading -> copy(
                formState = FormState2.LOADING_FORM
            )

            is QuestionnaireState.FailureBottomSheetClosed -> copy(
                showFailureBottomSheet = false
            )

            is QuestionnaireState.FailureBottomSheetOpened -> copy(
                showFailureBottomSheet = true,
                formState = FormState2.SAVE_FORM_FAILURE
            )

            is QuestionnaireState.CloseDropDown -> copy(
                isDropDownOpen = false
            )

            is QuestionnaireState.QuestionnaireResultSaved -> {
                copy(
                    answeredQuestion = msg.questionnaireResult,
                    questions = msg.questions,
                    isQuestionnaireFinished = msg.isFinal,
                    isDropDownOpen = false,
                )
            }


            is QuestionnaireState.QuestionnaireResultUpdated -> copy(
                answeredQuestion = msg.questionnaireResult,
                questions = msg.questions,
                isQuestionnaireFinished = msg.isFinal,
            )

            is QuestionnaireState.DropDownOpened -> copy(
                currentDropDownId = msg.currentDropDownQuestion,
                currentDropDownOptions = msg.visibleDropDownOptions,
                isDropDownOpen = msg.isOpen
            )
        }
    }
}
