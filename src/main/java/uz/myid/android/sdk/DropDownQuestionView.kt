/*
 * Shows a drop-down question as a bottom sheet: a centered description above a lazy list of
 * options. Visibility follows isOpen, and dismissing the sheet only sends
 * QuestionnaireIntent.Dismiss through intent, so the caller must flip isOpen to actually close it.
 * The list items are built by DropDownOptionsContent from the options, the same intent callback
 * and the model.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModelList

@Composable
fun DropDownQuestion(
    model: QuestionnaireModel.DropDownQuestionModel?,
    isOpen: Boolean,
    valueDescription: String,
    options: QuestionnaireModelList,
    modifier: Modifier = Modifier,
    intent: (QuestionnaireIntent) -> Unit,
) {
    // With a null model nothing is emitted, not even a hidden sheet.
    if (model == null) return
    BottomSheet(
        onDismissRequest = { intent(QuestionnaireIntent.Dismiss) },
        isVisible = isOpen,
        modifier = modifier,
        expandFully = true,
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                valueDescription,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                AppTheme.typography.body,
                AppTheme.colors.textPrimary,
            )

            // DropDownOptionsContent builds the list items from options, intent and model.
            LazyColumn(
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                content = DropDownOptionsContent(options, intent, model),
            )
        }
    }
}
