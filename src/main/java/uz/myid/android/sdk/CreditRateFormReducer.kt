/*
 * Pure reducer that turns each questionnaire action into a new form state by copying the old one,
 * so callers must keep the returned state. The NPS bottom sheet model is nested, so its fields
 * change through a second copy inside the outer one.
 */
package uz.myid.android.sdk

object CreditRateFormReducer : Reducer<CreditRateFormState, QuestionnaireAction> {

    override fun reduce(state: CreditRateFormState, msg: QuestionnaireAction): CreditRateFormState = with(state) {
        return when (msg) {
            QuestionnaireAction.NPSQuestionnaireFinished -> {
                copy(
                    npsBottomSheetModel = npsBottomSheetModel.copy(isVisible = false),
                    isGratitudeVisible = true,
                )
            }

            is QuestionnaireAction.QuestionnaireDismissed -> {
                // A dismissal changes no field; an equal copy is returned.
                copy()
            }

            is QuestionnaireAction.HideProgress -> {
                // Sheet visibility is set to msg.value and the gratitude flag is left as it was.
                copy(
                    npsBottomSheetModel = npsBottomSheetModel.copy(isVisible = msg.value)
                )
            }

            is QuestionnaireAction.ShowProgress -> {
                // Here the same value also drives the gratitude flag, so the sheet and the
                // gratitude view are shown or hidden together.
                copy(
                    npsBottomSheetModel = npsBottomSheetModel.copy(isVisible = msg.value),
                    isGratitudeVisible = msg.value
                )
            }

            is QuestionnaireAction.QuestionsLoaded -> {
                // The full question list is stored on the form, while the sheet shows only
                // msg.visibleQuestions and opens when msg.expanded is true.
                copy(
                    questionnaire = msg.questions,
                    npsBottomSheetModel = npsBottomSheetModel.copy(
                        isVisible = msg.expanded,
                        questions = msg.visibleQuestions
                    )
                )
            }

            is QuestionnaireAction.QuestionsUpdated -> {
                // The submit button is enabled only when msg.isComplete is true; sheet visibility
                // is unchanged.
                copy(
                    npsBottomSheetModel = npsBottomSheetModel.copy(
                        questions = msg.questions,
                        isButtonEnabled = msg.isComplete
                    )
                )
            }
        }
    }
}
