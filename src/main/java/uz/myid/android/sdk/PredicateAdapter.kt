package uz.myid.android.sdk

import java.util.function.Predicate

/**
 * Lets a QuestionnaireKeyMatcher be passed wherever a java.util.function.Predicate is expected.
 */
class PredicateAdapter(private val function: QuestionnaireKeyMatcher<Any?>) : Predicate<Any?> {
    override fun test(value: Any?): Boolean {
        return function.invoke(value);
    }
}
