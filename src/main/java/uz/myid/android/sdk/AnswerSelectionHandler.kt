/*
 * Handles a tap on an answer index by telling onSelected first, then passing the question and the
 * answer at that index to onAnswered.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.rate.form.store.model.Answer
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

class AnswerSelectionHandler(
  val onSelected: (Int) -> Unit,
  val onAnswered: TripleArgCallback<Question, Answer, Int, Unit>,
  val question: Question,
) : (Int) -> Unit {
  override fun invoke(index: Int) {
    onSelected(index)
    val selectedAnswer = question.answers[index]
    // The position passed on is one-based, so index 0 is reported as 1.
    onAnswered.call(question, selectedAnswer, index + 1)
  }
}
