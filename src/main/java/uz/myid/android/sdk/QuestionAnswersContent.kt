/*
 * Emits one clickable chip for each answer and reports a click to the caller through an
 * AnswerAction built from the question and the answer.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Answer
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

// Renders a chip for every answer of the question, each surrounded by small spacers.
@Composable
fun QuestionAnswersContent(
    question: Question,
    onAnswerSelected: (question: Question, answer: Answer, index: Int) -> Unit,
) {
    for (answer in question.answers) {
        // Because each chip has a 4dp spacer on both sides, two spacers separate neighbouring
        // chips.
        ClickGuard.spacer(Modifier.size(4.dp))
        BaseChip(
            chip = answer.chip,
            modifier = Modifier.wrapContentWidth(),
            onClick = AnswerAction(onAnswerSelected, question, answer),
        )
        ClickGuard.spacer(Modifier.size(4.dp))
    }
}
