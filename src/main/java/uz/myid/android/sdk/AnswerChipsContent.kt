/*
 * Builds FlowRow content that emits one AnswerChip for each answer of the given question, in list
 * order. Each chip has a 4 dp spacer on both sides. A click passes the question, the answer and
 * the chip's Int value to onAnswerSelected.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.installment.issue.stage.data.model.Answer
import uz.gallenex.feature.installment.issue.stage.data.model.Question

/**
 * Composable content for the answer chips flow row.
 */
@OptIn(ExperimentalLayoutApi::class)
fun answerChipsContent(
    question: Question,
    onAnswerSelected: (Question, Answer, Int) -> Unit
): @Composable FlowRowScope.() -> Unit = {
    question.answers.forEach { answer ->
        Spacer(modifier = Modifier.size(4.dp))
        AnswerChip(
            info = answer.chip,
            modifier = Modifier.wrapContentSize(),
            onClick = { value -> onAnswerSelected(question, answer, value) }
        )
        // With spacers before and after each chip, two neighbouring chips end up 8 dp apart.
        Spacer(modifier = Modifier.size(4.dp))
    }
}
