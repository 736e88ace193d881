/*
 * Draws one questionnaire list item per index as a QuestionField that passes clicks to the
 * callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

class QuestionnaireListContent(
    private val questions: List<QuestionnaireModel>,
    private val onQuestionClick: (QuestionnaireModel) -> Unit,
) : ItemContentFunction {

    override fun invoke(scope: ItemScope, index: Int, composer: UiComposer?, changed: Int) {
        // The index must lie within questions, or this lookup throws.
        val question = questions[index]
        QuestionField(question, onQuestionClick, composer, 8)
    }
}
