/*
 * No-argument action that reports a fixed question and answer to the callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.data.model.Answer
import uz.gallenex.feature.installment.issue.stage.data.model.Question

class QuestionAnswerAction2(
    private val callback: ContentFunction<in Question, in Answer, in Int?, Unit>,
    private val question: Question,
    private val answer: Answer
) : () -> Unit {
    override fun invoke() {
        // The third argument is always null here.
        callback(question, answer, null)
    }
}
