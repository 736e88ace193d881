package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

/**
 * Lazy list item showing one option of a dropdown question.
 *
 * @param options Options of the dropdown
 * @param onSelected Callback invoked when an option is clicked
 * @param question The dropdown question the options belong to
 */
internal class DropDownQuestionItem(
  private val options: List<QuestionnaireModel>,
  private val onSelected: (QuestionnaireModel) -> Unit,
  private val question: QuestionnaireModel.DropDownQuestionModel,
) {
  /**
   * index must be inside options; no bounds check is made.
   */
  @Composable
  fun Content(
    scope: LazyItemScope,
    index: Int,
  ) {
    val item = options[index]
    // Whole 48dp row is the touch target, and selecting only reports the option through
    // onSelected.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .clickable { onSelected(item) },
      contentAlignment = Alignment.CenterStart,
    ) {
      // Labels are cut to one line, so long options are truncated.
      item.label.StyledText(
        style = appTypography().body,
        color = appColors().textPrimary,
        textAlign = TextAlign.Start,
        maxLines = 1,
      )
    }
  }
}
