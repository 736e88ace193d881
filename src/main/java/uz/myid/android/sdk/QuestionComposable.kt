/*
 * Keeps a question, an index callback, an answer callback, a modifier and the flag values. Each
 * invoke calls QuestionContent again with them and the given composer.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.installment.issue.stage.data.model.Answer
import uz.gallenex.feature.installment.issue.stage.data.model.Question

class QuestionComposable(
    private val question: Question,
    private val onIndexSelected: (Int) -> Unit,
    private val modifier: Modifier,
    private val onAnswerSelected: ContentFunction<Question, Answer, Int, Unit>,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer's Int argument i is ignored. changed has its lowest bit set through changed or
     * 1 before updateChangedFlags, and defaults is passed as is.
     */
    override fun invoke(composer: Composer, i: Int) =
        QuestionContent(
            question,
            onIndexSelected,
            modifier,
            onAnswerSelected,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
}
