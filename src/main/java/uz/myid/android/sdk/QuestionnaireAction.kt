/*
 * Actions a questionnaire screen can receive: question lists as loaded or updated, progress
 * toggles, dismissal, and the end of the NPS questionnaire.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.data.model.Question

sealed interface QuestionnaireAction {
    class QuestionsLoaded(
        val questions: List<Question>,
        val visibleQuestions: List<Question>,
    ) : QuestionnaireAction {
        /**
         * Always true for every loaded action and not set from outside.
         */
        val expanded = true
    }

    class QuestionsUpdated(
        val questions: List<Question>,
        val isComplete: Boolean,
    ) : QuestionnaireAction

    class ShowProgress(val value: Boolean) : QuestionnaireAction

    class HideProgress(val value: Boolean) : QuestionnaireAction

    /**
     * A plain class, so two instances are never equal to each other.
     */
    class QuestionnaireDismissed : QuestionnaireAction

    data object NPSQuestionnaireFinished : QuestionnaireAction {
        override fun toString(): String {
            return "NPSQuestionnaireFinished"
        }
    }
}
