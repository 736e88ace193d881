/*
 * Loads the rating questions when run as a coroutine body and maps each response to a Question. It
 * then dispatches QuestionsLoaded with all questions, plus the first RATING question as the only
 * visible one. A failed request, or no RATING question, ends the call without any dispatch.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

class LoadQuestionnaireContinuation(
    val viewModel: RateFormViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responses = viewModel.restService.getRatingQuestions().getOrNull() ?: return

        val questions: List<Question> = responses.map { ExecuteHandler(it).map() }
        // Only the first rating question is shown at the start.
        val ratingQuestion = questions.find { it.type == "RATING" } ?: return
        val visibleQuestions = listOf(ratingQuestion)
        viewModel.dispatch(QuestionnaireAction.QuestionsLoaded(questions, visibleQuestions))
    }
}
