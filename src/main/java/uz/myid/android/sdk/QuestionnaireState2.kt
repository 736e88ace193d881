/*
 * Closed set of questionnaire states: progress and error flags, loaded or updated question lists,
 * a selected page index and a finished marker.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.data.model.Question

sealed interface QuestionnaireState2 {
    class ShowProgress(val value: Boolean) : QuestionnaireState2
    class ShowError(val value: Boolean) : QuestionnaireState2
    class QuestionsLoaded(
        questions: ArrayList<Question>,
        val visibleQuestions: List<Question>,
    ) : QuestionnaireState2 {
        /**
         * Exposes the ArrayList argument as a read-only List without copying it, so later changes
         * to that list still show here.
         */
        val questions: List<Question> = questions
        /**
         * Fixed to true for every instance, whatever the lists hold.
         */
        val isComplete: Boolean = true
    }

    class QuestionsUpdated(
        questions: ArrayList<Question>,
        val isExpanded: Boolean,
    ) : QuestionnaireState2 {
        val questions: List<Question> = questions
    }

    class PageSelected(val index: Int) : QuestionnaireState2

    data object NPSQuestionnaireFinished : QuestionnaireState2
}
