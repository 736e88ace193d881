package uz.myid.android.sdk

object QuestionnaireReducer :
    StateReducer<QuestionnaireState, QuestionnaireEffect> {

    override fun QuestionnaireState.reduce(
        msg: QuestionnaireEffect,
    ): QuestionnaireState {
        // The when is exhaustive over QuestionnaireEffect, so a new effect fails compilation until
        // handled here.
        return when (msg) {
            is QuestionnaireEffect.LoadingState2 -> copy(
                isLoading = msg.isLoading
            )

            is QuestionnaireEffect.FailedLoadForm -> copy(
                formState = FormState2.LOAD_FORM_FAILURE,
            )

            is QuestionnaireEffect.QuestionnaireResult -> copy(
                answeredQuestion = msg.questionnaireResult,
                questions = msg.questions,
                isQuestionnaireFinished = msg.isFinal,
                formState = FormState2.NONE
            )

            is QuestionnaireEffect.GetQuestionnaireFormLoading -> copy(
                formState = FormState2.LOADING_FORM
            )

            is QuestionnaireEffect.FailureBottomSheetClosed -> copy(
                showFailureBottomSheet = false
            )

            is QuestionnaireEffect.FailureBottomSheetOpened -> copy(
                showFailureBottomSheet = true,
                formState = FormState2.SAVE_FORM_FAILURE
            )

            is QuestionnaireEffect.CloseDropDown -> copy(
                isDropDownOpen = false
            )

            is QuestionnaireEffect.QuestionnaireResultSaved -> {
                // Unlike QuestionnaireResult, this keeps formState and closes any open dropdown
                // after saving.
                copy(
                    answeredQuestion = msg.questionnaireResult,
                    questions = msg.questions,
                    isQuestionnaireFinished = msg.isFinal,
                    isDropDownOpen = false,
                )
            }


            is QuestionnaireEffect.QuestionnaireResultUpdated -> copy(
                answeredQuestion = msg.questionnaireResult,
                questions = msg.questions,
                isQuestionnaireFinished = msg.isFinal,
            )

            is QuestionnaireEffect.DropDownOpened -> copy(
                currentDropDownId = msg.currentDropDownQuestion,
                currentDropDownOptions = msg.visibleDropDownOptions,
                isDropDownOpen = msg.isOpen
            )
        }
    }
}
