/*
 * Binds one question and answer to the answer callback, so it can run with no arguments; the third
 * argument is always null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.rate.form.store.model.Answer
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

class AnswerAction(
    private val onAnswer: ContentFunction<Question, Answer, Int?, Unit>,
    private val question: Question,
    private val answer: Answer
) : () -> Unit {
    override fun invoke() = onAnswer(question, answer, null)
}
