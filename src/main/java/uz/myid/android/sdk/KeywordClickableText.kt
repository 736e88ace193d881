/*
 * Draws text in which the first occurrence of keyword gets its own colour and a string annotation,
 * and only that span reacts to taps. The annotated string is rebuilt on each composition.
 * ClickableText reports the tapped character offset, and the callback calls onClick only when an
 * annotation with the keyword tag covers that offset.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/** Text whose first occurrence of [keyword] is drawn in [keywordColor]; only a tap on it calls [onClick]. */
@Composable
fun KeywordClickableText(
    text: String,
    keyword: String,
    style: TextStyle,
    keywordColor: Color,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty keyword is treated as absent. indexOf would find it at 0 and produce an empty span
    // that could never be tapped.
    val start = if (keyword.isEmpty()) -1 else text.indexOf(keyword)
    val annotated = buildAnnotatedString {
        if (start < 0) {
            append(text)
        } else {
            // Example: text "Read the terms" with keyword "terms" gives start 9. "Read the " stays
            // plain, "terms" is coloured and tagged, and the tail appended below is empty.
            append(text.substring(0, start))
            pushStringAnnotation(KEYWORD_TAG, keyword)
            withStyle(SpanStyle(color = keywordColor)) { append(keyword) }
            pop()
            append(text.substring(start + keyword.length))
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.copy(color = color),
        onClick = { offset ->
            if (annotated.getStringAnnotations(KEYWORD_TAG, offset, offset).isNotEmpty()) onClick()
        },
    )
}

private const val KEYWORD_TAG = "keyword"
