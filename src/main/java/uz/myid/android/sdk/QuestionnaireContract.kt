package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

/**
 * The microloan questionnaire's intents, as its view model (`QuestionnaireViewModel.handleIntent`) reads them;
 * written from their callers. The companion gives the shrunk build's names that the questionnaire's pieces send
 * (an answer picked, a dropdown opened by its key, a reload after a failed load, the dropdown dismissed).
 */
sealed interface ContractResult {
    data class DropDownClicked(val key: String) : ContractResult
    data class AnswerSelected(val question: QuestionnaireModel, val answerKey: String) : ContractResult
    data object CloseDropDownClicked : ContractResult
    data object SubmitClicked : ContractResult
    data object ReloadClicked : ContractResult
    data object CloseFailureClicked : ContractResult
    data class TextChanged(val key: String, val value: String) : ContractResult
    data object Back : ContractResult

    companion object {
        fun Selected(source: QuestionnaireModel, answer: String): ContractResult = AnswerSelected(source, answer)
        fun ItemSelected(key: String): ContractResult = DropDownClicked(key)
        val Restart: ContractResult get() = ReloadClicked
        fun KeySelected(key: String): ContractResult = DropDownClicked(key)
        val Dismiss: ContractResult get() = CloseDropDownClicked
        val BackClicked: ContractResult get() = Back
        val SaveForm: ContractResult get() = SubmitClicked
    }
}

/** The questionnaire's intents under the name that its click adapters (`QuestionnaireKeyAction2`, `ActionCallback3`) send them by. */
typealias QuestionnaireIntent = ContractResult
