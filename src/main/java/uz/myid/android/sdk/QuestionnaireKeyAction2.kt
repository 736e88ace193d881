/*
 * A no-argument action that sends a KeySelected intent with the model's key to onResult when
 * invoked.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function0
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

class QuestionnaireKeyAction2(val onResult: (QuestionnaireIntent) -> Unit, val model: QuestionnaireModel) :
    Function0<Unit> {
    override fun invoke() {
        onResult(QuestionnaireIntent.KeySelected(model.key))
    }

}
