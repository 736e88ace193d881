/*
 * Shows a rating survey in an action bottom sheet whose visibility and primary button state come
 * from NpsBottomSheetModel. RatingDialog lays out a fixed heading and caption, then one
 * RatingQuestionItem per question in model order. Each item is either a star bar or a row of
 * pills, chosen by question.type. Both report a pick through onAnswerSelected with the question,
 * the answer and its index, and star picks go to rateClick first.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Answer
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question
import uz.anormobile.retail.R

@Composable
internal fun RatingDialog(
    model: NpsBottomSheetModel,
    onDismissRequest: () -> Unit,
    onAnswerSelected: (Question, Answer, Int) -> Unit,
    rateClick: (starCount: Int) -> Unit,
    modifier: Modifier = Modifier,
    onPrimaryButtonClicked: () -> Unit,
) {

    // The button label is a fixed string resource; only its enabled state follows
    // model.isButtonEnabled, and its click goes straight to onPrimaryButtonClicked.
    ActionBottomSheet(
        onDismissRequest = onDismissRequest,
        visible = model.isVisible,
        modifier = modifier.safeDrawingPadding(),
        expandedContent = true,
        primaryButton = ButtonMaker.make(
            text = R.string.installment_issue_stage_nps_button_text,
            style = ButtonStyles.regular(),
            enabled = model.isButtonEnabled
        ),
        onPrimaryButtonClick = onPrimaryButtonClicked,
    ) {
        ComposelessColumn(
            modifier = Modifier
                .fillMaxWidth()
                .safeDrawingPadding()
        ) {
            // Heading and caption are static resources, not read from the model; both are centered
            // with 16dp side padding.
            ComposelesssStyledText(
                R.string.microloan_rate_descripton,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                style = AppTheme.typography.title,
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )
            ComposelessSpacer(modifier = Modifier.size(8.dp))

            ComposelesssStyledText(
                R.string.installment_issue_stage_nps_description,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.onVariantSurface,
                textAlign = TextAlign.Center
            )
            // Questions render in list order; an empty list leaves only the heading, caption and
            // closing spacer.
            model.questions.forEach {
                RatingQuestionItem(
                    question = it,
                    rateClick = rateClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onAnswerSelected = onAnswerSelected
                )
            }
            ComposelessSpacer(modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * Emits its nodes directly into the caller's column, not into its own container, so the leading
 * 16dp spacer separates each question from what precedes it.
 */
@Composable
private fun RatingQuestionItem(
    question: Question,
    rateClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onAnswerSelected: (Question, Answer, Int) -> Unit
) {

    ComposelessSpacer(
        modifier = Modifier.size(16.dp)
    )
    // Only the exact string RATING selects the star bar; any other type, including other letter
    // cases, falls through to the text-and-pills layout.
    if (question.type == "RATING") {
        // Star count equals the answer count, so the reported index picks the answer at that
        // position: with five answers, index 3 calls rateClick(3), then reports answers[3] with
        // index 3.
        RatingBar(
            modifier = modifier,
            starCount = question.answers.size,
            onRatingSelected = { index ->
                rateClick(index)
                onAnswerSelected(question, question.answers[index], index)
            }
        )
    } else {
        // The caller's modifier centers this text, while the pill row below does not use it and
        // fills the width instead.
        ComposelesssStyledText(
            question.content,
            modifier = modifier,
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.onSurface
        )
        ComposelessSpacer(
            modifier = Modifier.size(8.dp)
        )
        // Pills wrap onto new lines with 8dp between rows; each click reports the question, the
        // tapped answer and its position in answers.
        ComposelessFlowRow(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                question.answers.forEachIndexed { index, answer ->
                    ComposelessSelectionPill(
                        id = answer.id,
                        text = answer.text,
                        selected = false,
                        onClick = {
                            onAnswerSelected(question, answer, index)
                        }
                    )
                }
            }
        )
    }
}
