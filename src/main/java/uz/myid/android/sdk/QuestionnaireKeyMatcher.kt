/*
 * Predicate that matches any QuestionnaireModel whose key equals the key of the captured model.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

internal class QuestionnaireKeyMatcher(val model: QuestionnaireModel) :
    (QuestionnaireModel) -> Boolean {
    override fun invoke(it: QuestionnaireModel): Boolean {
        return it.key == model.key
    }
}
