/*
 * Reduces questionnaire messages into a new InstallmentStageState, handling each message type in
 * one when branch that copies the state. Only the fields that a message names change, and
 * everything else carries over from the old state. The when has no else branch, so a new message
 * type needs a branch added here.
 */
package uz.myid.android.sdk

class InstallmentStageReducer : Reducer<InstallmentStageState, QuestionnaireState2> {
    /**
     * Delegates to the extension below, which takes the same two parameters.
     */
    override fun reduce(state: InstallmentStageState, message: QuestionnaireState2): InstallmentStageState = state.reduce(message)

    /**
     * Both functions would compile to reduce(InstallmentStageState, QuestionnaireState2) on the
     * JVM, and this rename avoids that signature clash.
     */
    @JvmName("reduceMessage")
    fun InstallmentStageState.reduce(msg: QuestionnaireState2): InstallmentStageState {
        return when (msg) {
            // Finishing the questionnaire hides the NPS block and turns loading on in one step.
            QuestionnaireState2.NPSQuestionnaireFinished ->
                copy(
                    isLoading = true,
                    npsModel = npsModel.copy(
                        isVisible = false
                    )
                )
            is QuestionnaireState2.ShowError ->
                copy(
                    npsModel = npsModel.copy(
                        isVisible = msg.value
                    )
                )
            is QuestionnaireState2.ShowProgress ->
                copy(
                    isLoading = msg.value
                )
            is QuestionnaireState2.QuestionsLoaded ->
                copy(
                    questions = msg.questions,
                    npsModel = npsModel.copy(
                        questions = msg.visibleQuestions,
                        isVisible = msg.isComplete
                    )
                )
            is QuestionnaireState2.QuestionsUpdated ->
                copy(
                    npsModel = npsModel.copy(
                        questions = msg.questions,
                        isButtonEnabled = msg.isExpanded
                    )
                )
            is QuestionnaireState2.PageSelected -> {
                // A page change only moves the index and leaves the questions and the NPS state
                // untouched.
                copy(
                    index = msg.index
                )
            }
        }
    }
}
