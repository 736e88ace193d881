/*
 * Adapts a QuestionnaireKeyMatcher into a java.util.function.Predicate over QuestionnaireModel,
 * where test returns the matcher's result.
 */
package uz.myid.android.sdk


import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel
import java.util.function.Predicate

internal class PredicateAdapter(private val function: QuestionnaireKeyMatcher) : Predicate<QuestionnaireModel> {
    override fun test(value: QuestionnaireModel): Boolean {
        return function.invoke(value);
    }
}
