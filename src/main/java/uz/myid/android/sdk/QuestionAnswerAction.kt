/*
 * Answer-click handler for one question. Given a zero-based index, it reports the index, then
 * passes the question, the answer at that index and the one-based position (0 gives 1).
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.data.model.Answer
import uz.gallenex.feature.installment.issue.stage.data.model.Question

class QuestionAnswerAction(
    private val onIndexSelected: (Int) -> Unit,
    private val onAnswerSelected: (Question, Answer, Int) -> Unit,
    private val question: Question,
    ) : (Int) -> Unit {
    override fun invoke(i: Int) {
        onIndexSelected(i)
        // An index outside answers throws here, after onIndexSelected has already run.
        onAnswerSelected(question, question.answers[i], i.plus(1))
    }

}
