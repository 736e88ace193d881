/*
 * Submits the questionnaire answers held in the executor's state. It snapshots answers, questions,
 * editability and title, then fetches a reference from the credits repository. Each answer entry
 * becomes a result model, and only if at least one exists is a QuestionnaireSubmitJob launched in
 * the executor's coroutine scope.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireResultModel

suspend fun QuestionnaireFormExecutor.submitQuestionnaire() {
    val currentState = state()
    val answersMap = currentState.answers
    val questionsList = currentState.questions
    val editableStatus = currentState.isEditable
    val title = currentState.title

    // Fetched before the answers are checked, so the repository is called even when nothing ends
    // up being submitted.
    val reference = creditsRepository.fetchReference()
    val answersList = ArrayList<QuestionnaireResultModel>()

    for ((questionId, answerText) in answersMap) {
        answersList.add(
            QuestionnaireResultModel(
                questionId,
                answerText,
            ),
        )
    }

    // With no answers, nothing is launched and the function simply returns.
    if (answersList.isNotEmpty()) {
        // True when every known question has an answer.
        val hasAnsweredAll = (answersList.size >= (questionsList?.size ?: 0))

        val request = QuestionnaireRequest(
            "QUESTIONNAIRE",
            reference,
            answersList,
        )

        val submitJob = QuestionnaireSubmitJob(
            this,
            request,
            editableStatus,
            hasAnsweredAll,
            reference,
            title,
            null,
        )

        CoroutineLauncher.launch(coroutineScope, null, null, submitJob, 3)
    }
}
