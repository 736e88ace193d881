/*
 * Fetches the questionnaire for the current locale's language and maps each item. When a RATING
 * question exists, it sets state with every question but only that one visible. Otherwise the
 * state is left untouched.
 */
package uz.myid.android.sdk

suspend fun InstallmentIssueStageExecutor.loadQuestionnaireCoroutine() {
    questionnaireApi.getQuestionnaire(this@loadQuestionnaireCoroutine.localeProvider.get().language)
        .onSuccess { response ->
            val questions = response.map { QuestionnaireMapper(it).map() }
            val incomeQuestion = questions.find { it.type == "RATING" }
                ?: return@onSuccess
            setState(
                QuestionnaireState2.QuestionsLoaded(
                    questions = ArrayList(questions),
                    visibleQuestions = listOf(incomeQuestion)
                )
            )
        }
}
