/*
 * Drives a branching questionnaire form: loading and submitting run as launched jobs. Selection
 * and text intents rebuild the question list and answer map from the current state and send both
 * out as an effect. Answers are keyed by question key. Picking an answer inserts that answer's
 * child questions into the list after dropping those of the previous answer. Submit is enabled
 * once the answer map holds at least as many entries as there are questions shown.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

internal class QuestionnaireViewModel(
    private val getQuestionnaireFormService: CreditFormsApi,
    private val useCase: TokenInterceptor,
    private val creditsRepository: CreditRepository
) : BaseViewModel3<QuestionnaireState, ContractResult, ViewAction, QuestionnaireEffect>() {
    override fun handleAction(action: ViewAction) {
        when (action) {
            is ViewAction.Initial -> {
                CoroutineLauncher.launch(scope, job = LoadQuestionnaireJob(this, null))
            }
        }
    }

    override fun handleIntent(intent: ContractResult) {
        when (intent) {
            is ContractResult.DropDownClicked -> {
                // Only a dropdown question with a matching key opens the sheet; any other kind or
                // an unknown key sends nothing.
                val question = state().questions?.firstOrNull { it.key == intent.key } as? QuestionnaireModel.DropDownQuestionModel
                question?.let {
                    sendEffect(
                        QuestionnaireEffect.DropDownOpened(
                            questionModel = it,
                            children = it.children.orEmpty()
                        )
                    )
                }
            }

            is ContractResult.AnswerSelected -> {
                val currentState = state()
                // Without loaded questions the selection is ignored.
                val questions = currentState.questions ?: return

                val parentQuestion = intent.question
                // Works on a copy so the current state stays untouched until the effect is sent.
                val modifiedAnswers: LinkedHashMap<String, String> = currentState.answers.toMutableMap() as LinkedHashMap<String, String>

                val selectedAnswer = parentQuestion.children?.firstOrNull { it.key == intent.answerKey }

                modifiedAnswers[parentQuestion.key] = intent.answerKey

                val allQuestions = questions.toMutableList() as ArrayList<QuestionnaireModel>

                // Clears what the previous selection brought in, taken from the question as
                // carried by the intent: the old answer's children are removed and their stored
                // answers dropped before the new answer's children are inserted.
                removeDescendants(allQuestions, modifiedAnswers, parentQuestion.selectedAnswer)

                // children of the selected answer go right after the last matching parent question
                var insertIndex = 0
                // If no question matches, insertIndex stays 0 and the new children land at the top
                // of the list.
                allQuestions.forEachIndexed { parentQuestionIndex, parentQuestionModel ->
                    if (parentQuestionModel.key == parentQuestion.key) {
                        // Question kinds other than dropdown and radio button end the handler here
                        // without sending an effect.
                        when (parentQuestionModel) {
                            is QuestionnaireModel.DropDownQuestionModel -> {
                                allQuestions[parentQuestionIndex] = parentQuestionModel.copy(selectedAnswer = selectedAnswer)
                            }

                            is QuestionnaireModel.RadioButtonQuestionModel -> {
                                // For a radio button question, copies selections already made
                                // inside the chosen answer's subtree back into the answer map.
                                fillSelectedAnswers(modifiedAnswers, selectedAnswer)

                                allQuestions[parentQuestionIndex] = parentQuestionModel.copy(
                                    selectedAnswer = selectedAnswer,
                                    answers = ListWrapper(parentQuestionModel.answers.items.map { answerModel ->
                                        answerModel.withSelected(answerModel.id == intent.answerKey)
                                    })
                                )
                            }

                            else -> return
                        }
                        insertIndex = parentQuestionIndex + 1
                    }
                }

                val nextQuestions = selectedAnswer?.children ?: emptyList()
                allQuestions.addAll(insertIndex, nextQuestions)

                // For example, three answers against four shown questions keep submit disabled.
                val isSubmitEnabled = modifiedAnswers.count() >= allQuestions.count()
                sendEffect(QuestionnaireEffect.QuestionnaireResultUpdated(allQuestions, modifiedAnswers, isSubmitEnabled))
            }

            is ContractResult.CloseDropDownClicked -> sendEffect(QuestionnaireEffect.CloseDropDown)
            is ContractResult.SubmitClicked -> {
                CoroutineLauncher.launch(scope, job = QuestionnaireSubmitAction(this, null))
            }

            is ContractResult.ReloadClicked -> {
                CoroutineLauncher.launch(scope, job = LoadQuestionnaireJob(this, null))
            }

            is ContractResult.CloseFailureClicked -> {
                sendEffect(QuestionnaireEffect.FailureBottomSheetClosed)
            }

            is ContractResult.TextChanged -> {
                val key = intent.key
                val questions = state().questions
                val answers = state().answers.toMutableMap() as LinkedHashMap<String, String>

                answers[key] = intent.value

                if (questions != null) {
                    val modifiedQuestions = questions.map { question ->
                        if (question.key == key) {
                            // A TextChanged key is expected to belong to a text input question;
                            // any other kind makes this cast throw.
                            val modified = question as QuestionnaireModel.TextInputQuestionModel
                            // Blank input becomes empty, and a number field keeps only digits, so
                            // "12a3" is stored as "123".
                            val value = when {
                                intent.value.isBlank() -> ""
                                modified.isNumberInputType -> intent.value.filter { it.isDigit() }
                                else -> intent.value
                            }

                            if (value.isEmpty()) answers.remove(key) else answers[key] = value

                            return@map modified.copy(inputText = value)
                        }

                        return@map question
                    }
                    // The stored answer matches the text shown in the field; a blank field counts
                    // as unanswered.
                    val isSubmitEnabled = answers.count() >= modifiedQuestions.count()

                    sendEffect(QuestionnaireEffect.QuestionnaireResultSaved(modifiedQuestions, answers, isSubmitEnabled))
                }
            }
        }
    }

    /**
     * For each child of item, removes the list entries QuestionnaireKeyMatcher selects for it,
     * drops that child's answer and repeats for the child's own children. A null item or one
     * without children changes nothing.
     */
    private fun removeDescendants(
        allQuestions: ArrayList<QuestionnaireModel>,
        answersToUpdate: LinkedHashMap<String, String>,
        item: QuestionnaireModel?
    ) {
        item?.children?.forEach { child ->
            val keyMatcher = QuestionnaireKeyMatcher(child)
            allQuestions.removeIf(keyMatcher)
        }
        val providedQuestions = item?.children ?: return
        providedQuestions.forEach { question ->
            answersToUpdate.remove(question.key)
            removeDescendants(allQuestions, answersToUpdate, question)
        }
    }

    /**
     * Walks item's children depth-first, recording each child's selected answer key and continuing
     * into that answer. Children without a selection are skipped together with their subtree.
     */
    private fun fillSelectedAnswers(
        answers: LinkedHashMap<String, String>,
        item: QuestionnaireModel?
    ) {
        item?.children?.forEach {
            val selectedAnswer = it.selectedAnswer ?: return@forEach
            // Records each nested selection under its own question's key.
            answers[it.key] = selectedAnswer.key
            fillSelectedAnswers(answers, selectedAnswer)
        }
    }

    /**
     * Gathers questions with a non-empty default value into result and their defaults into
     * collectedAnswers, then follows the child whose key equals the default. Questions without a
     * default are skipped along with everything beneath them.
     */
    private fun collectDefaultAnswers(
        items: List<QuestionnaireModel>,
        result: ArrayList<QuestionnaireModel>,
        collectedAnswers: LinkedHashMap<String, String>
    ) {
        for (item in items) {
            val defaultValue = item.defaultValue
            if (defaultValue != null && defaultValue.isNotEmpty()) {
                collectedAnswers[item.key] = defaultValue
                val selectedAnswer = item.children?.firstOrNull { it.key == defaultValue }
                result.add(item)
                if (selectedAnswer?.children != null) {
                    collectDefaultAnswers(selectedAnswer.children!!, result, collectedAnswers)
                }
            }
        }
    }
}
