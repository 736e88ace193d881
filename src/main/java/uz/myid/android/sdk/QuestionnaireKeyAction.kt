/*
 * Click callback that reports the questionnaire model's key through onSelect, wrapped as
 * ContractResult.ItemSelected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

class QuestionnaireKeyAction(
    val onSelect: (ContractResult) -> Unit,
    val model: QuestionnaireModel,
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(ContractResult.ItemSelected(model.key))
    }
}
