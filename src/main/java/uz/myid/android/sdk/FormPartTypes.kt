package uz.myid.android.sdk

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * [text] (a string resource id, a [TextResource] or any value shown as its string) cut to
 * [maxLines] lines with [overflow]: the list rows that end a long text with an ellipsis.
 */
@Composable
fun StyledText(text: Any, modifier: Modifier = Modifier, style: TextStyle, color: Color, overflow: TextOverflow, maxLines: Int) = Text(
    text = when (text) {
        is Int -> stringResource(text)
        is TextResource -> stringResource(text.resId, *text.formatArgs)
        else -> text.toString()
    },
    modifier = modifier,
    style = style,
    color = color,
    overflow = overflow,
    maxLines = maxLines,
)

/** The drawable of [painter] drawn as an icon in [tint]: the tick of a chosen list row. */
@Composable
fun TintedIcon(painter: HeadingTextModel, modifier: Modifier = Modifier, tint: Color) =
    Icon(painter = painterResource(painter.icon), contentDescription = null, modifier = modifier, tint = tint)

/** The modal sheet of a list to pick from, under the name the receipt-method sheet calls it: [BottomSheet]. */
@Composable
fun BottomModelSheet(arguments: BottomSheetConfig, onDismissRequest: () -> Unit, containerColor: Color, content: @Composable () -> Unit) =
    BottomSheet(arguments, onDismissRequest, containerColor, content)
