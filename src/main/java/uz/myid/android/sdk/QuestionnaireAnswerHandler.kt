/*
 * Turns a chosen answer into a selected result that pairs the questionnaire with that answer's id,
 * then passes the result to the answer callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

class QuestionnaireAnswerHandler(private val onAnswer: (ContractResult) -> Unit,
                                 private val questionnaire: QuestionnaireModel) : (MonthRateValue) -> Unit {

    override fun invoke(selectedAnswer: MonthRateValue) {
        onAnswer(
            ContractResult.Selected(
                source = questionnaire,
                answer = selectedAnswer.id,
            )
        )
    }
}
