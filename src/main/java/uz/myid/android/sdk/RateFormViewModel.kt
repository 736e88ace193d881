/*
 * View model for a rating questionnaire shown one question at a time. LoadCreditRateForm fetches
 * the questionnaire and publishes it only when it is active and has questions; otherwise it routes
 * a QuestionnaireFailed intent. AnswerSelected rebuilds the question list from the current state
 * and publishes it with a finished flag. ContentsLoaded collects the rating and the selected
 * answer ids and uploads them. Changes leave this class as QuestionnaireAction values rather than
 * direct state writes.
 */
package uz.myid.android.sdk

internal class RateFormViewModel(
    val restService: RatingApi,
) : BaseViewModel3<RateFormState, QuestionnaireAction, RateFormAction, RateFormIntent, CreditRateRoute>() {

    override fun handleAction(action: RateFormAction) {
        when (action) {
            is RateFormAction.LoadCreditRateForm -> scope.launch {
                val questionnaireResult = restService.loadNpsQuestionnaire()
                questionnaireResult.fold(
                    onSuccess = { questionnaire ->
                        if (questionnaire.isActive && questionnaire.questions.isNotEmpty()) {
                            sendAction(
                                QuestionnaireAction.QuestionsLoaded(
                                    questions = questionnaire.questions,
                                    visibleQuestions = listOfNotNull(questionnaire.questions.firstOrNull { it.type == "RATING" }),
                                )
                            )
                        } else {
                            // An inactive or empty questionnaire takes the same path as a failed
                            // request.
                            sendIntent(RateFormIntent.QuestionnaireFailed())
                        }
                    },
                    onFailure = {
                        sendIntent(RateFormIntent.QuestionnaireFailed())
                    }
                )
            }
        }
    }

    override fun handleIntent(intent: RateFormIntent) {
        when (intent) {
            is RateFormIntent.AnswerSelected -> {
                val state = state.self
                // indexOf compares by equality, so a question that no longer matches the listed
                // one gives -1; getOrNull then returns null and both branches return without
                // sending an update.
                val questionIndex = state.questionnaire.questions.indexOf(intent.question)
                val updatedQuestions = state.questionnaire.questions.toMutableList()

                // For questions that are not single-select, this branch toggles each tapped answer
                // and leaves the others alone, so several answers can stay selected.
                val isSingleSelect = intent.question.type != "MULTI_CHOICE"

                if (!isSingleSelect) {
                    val question = updatedQuestions.getOrNull(questionIndex) ?: return
                    val answers = question.answers.map { answer ->
                        if (answer.id == intent.answer.id) {
                            answer.copy(isSelected = !answer.isSelected)
                        } else {
                            answer
                        }
                    }

                    updatedQuestions[questionIndex] =
                        updatedQuestions[questionIndex].copy(answers = answers)

                    // Here isFinished means at least one answer is still selected, e.g. unticking
                    // the only checked answer sends isFinished = false.
                    val hasAnyAnswerSelected =
                        updatedQuestions[questionIndex].answers.any { it.isSelected }

                    sendAction(
                        QuestionnaireAction.QuestionsUpdated(
                            questions = updatedQuestions,
                            isFinished = hasAnyAnswerSelected,
                        )
                    )

                } else {
                    // Selecting B when A was selected leaves only B selected; tapping B again
                    // keeps it selected instead of clearing it.
                    val question = updatedQuestions.getOrNull(questionIndex) ?: return
                    val answers = question.answers.map { answer ->
                        answer.copy(isSelected = answer.id == intent.answer.id)
                    }

                    // The comment from the intent is stored only on this path; multi-choice
                    // updates keep the question's existing comment.
                    updatedQuestions[questionIndex] =
                        question.copy(
                            answers = answers,
                            comment = intent.comment,
                        )

                    // Remove all questions placed after updating one.
                    // (i.e. previous answer has changed, therefore any subsequent questions are invalid)
                    updatedQuestions.subList(
                        fromIndex = questionIndex + 1,
                        toIndex = updatedQuestions.size,
                    ).clear()

                    // Append next question if it exists
                    intent.answer.nextQuestionId
                        ?.let { nextQuestionId ->
                            state.allQuestions.firstOrNull { question ->
                                question.id == nextQuestionId
                            }
                        }
                        ?.let { nextQuestion ->
                            updatedQuestions.add(nextQuestion)
                        }

                    // isFinished is true only when the chosen answer has no nextQuestionId. If an
                    // id is given but missing from allQuestions, nothing is appended and the form
                    // still stays unfinished.
                    sendAction(
                        QuestionnaireAction.QuestionsUpdated(
                            questions = updatedQuestions,
                            isFinished = intent.answer.nextQuestionId == null,
                        )
                    )
                }
            }

            is RateFormIntent.QuestionnaireFailed -> {
                // The failure flag from the intent is passed through as HideProgress.
                sendAction(
                    QuestionnaireAction.HideProgress(
                        isFailed = intent.isFailed,
                    )
                )
            }

            is RateFormIntent.Loading -> {
                sendAction(
                    QuestionnaireAction.ShowProgress(
                        isLoading = intent.isLoading
                    )
                )
            }

            is RateFormIntent.ContentsLoaded -> {
                val state = state.self
                // rating comes from the first RATING question and is null when there is none.
                // Selected ids are gathered in list order across the questions currently listed,
                // so answers on follow-ups removed by an earlier change are not sent.
                val questionnaireResult = QuestionnaireResult(
                    clientId = state.clientId,
                    rating = state.questionnaire.questions.firstOrNull { it.type == "RATING" }?.rating,
                    selectedAnswerIds = state.questionnaire.questions
                        .flatMap { question ->
                            question.answers
                                .filter { it.isSelected }
                                .map { it.id }
                        }
                )
                // The upload runs in its own coroutine and its result is not examined, so
                // QuestionnaireFinished goes out at once without waiting for it.
                scope.launch {
                    restService.sendNpsQuestionnaireResult(
                        body = questionnaireResult
                    )
                }
                sendAction(QuestionnaireAction.QuestionnaireFinished)
            }
        }
    }
}
