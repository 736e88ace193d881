/*
 * Renders text in Compose from either a StateValue model or a raw value. BindModelText reads each
 * display setting from the model and passes them all to StyledText. It resolves the model's style
 * and color against the current LocalAppTypography and LocalAppColors. StyledText runs the value
 * through resolveText and draws the result with BasicText. It merges color, size, decoration and
 * alignment into the given style.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The model's style and color are functions of the theme, so each recomposition reads them from
 * the current composition locals. onAction receives the TextLayoutResult once the text is laid
 * out.
 */
@Composable
fun <T : StateValue> BindModelText(
    model: T,
    modifier: Modifier = Modifier,
    onAction: ((TextLayoutResult) -> Unit)? = null,
) {
    StyledText(
        model.text(),
        modifier,
        model.style().invoke(LocalAppTypography.current),
        model.color().invoke(LocalAppColors.current),
        textDecoration = model.textDecoration(),
        textAlign = model.textAlign(),
        overflow = model.overflow(),
        softWrap = model.softWrap(),
        maxLines = model.maxLines(),
        minLines = model.minLines(),
        onTextLayout = onAction
    )
}

/**
 * Color, fontSize, decoration and alignment default to the values in style, so passing only a
 * style keeps them. A null textAlign is merged as TextAlign.Unspecified.
 */
@Composable
fun StyledText(
    text: Any,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.body,
    color: Color = style.color,
    fontSize: TextUnit = style.fontSize,
    textDecoration: TextDecoration? = style.textDecoration,
    textAlign: TextAlign? = style.textAlign,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    val resolved = resolveText(text)
    // Annotated text keeps its spans; anything else is shown as plain text
    if (resolved is AnnotatedString) {
        BasicText(
            resolved,
            modifier,
            style.merge(
                color = color,
                fontSize = fontSize,
                textDecoration = textDecoration,
                textAlign = textAlign ?: TextAlign.Unspecified
            ),
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines
        )
    } else {
        // Any result that is not an AnnotatedString is shown through toString, so it still
        // displays as plain text without spans.
        BasicText(
            resolved.toString(),
            modifier,
            style.merge(
                color = color,
                fontSize = fontSize,
                textDecoration = textDecoration,
                textAlign = textAlign ?: TextAlign.Unspecified
            ),
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines
        )
    }
}
