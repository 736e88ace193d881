/*
 * Draws a checkbox beside a text in which the first match of spanText is coloured with the theme's
 * primary colour and annotated. Neither callback passes data. The parent owns the checked state
 * and must flip it in onCheckBoxClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun ConsentCheckbox(
    text: String,
    spanText: String,
    checked: Boolean,
    onSpanTextClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCheckBoxClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckBoxClick() }
        )
        // Highlights the first occurrence of spanText inside text
        val annotatedString = buildAnnotatedString {
            append(text)
            val startIndex = text.indexOf(spanText)
            val endIndex = startIndex + spanText.length
            // indexOf returns -1 when spanText is absent, which leaves the text plain. An empty
            // spanText matches at 0 and styles a zero-length range.
            if (startIndex != -1) {
                addStyle(
                    SpanStyle(
                        color = themeColors().primary
                    ),
                    start = startIndex,
                    end = endIndex
                )
                addStringAnnotation(
                    tag = "",
                    annotation = spanText,
                    start = startIndex,
                    end = endIndex
                )
            }
        }
        Text(
            text = annotatedString,
            modifier = Modifier.clickable { onSpanTextClick() }
        )
    }
}
