package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

/*
 * What the AstraSend section (AstraSendScreens.kt) calls and no file holds: a text of a string
 * resource, of a resource with its arguments, or of a plain value.
 */

/** A string resource with its argument: `R.string.x arg count`. */
infix fun @receiver:StringRes Int.arg(value: Any) = TextResource(this, value)

/** [text]: a string resource id, a [TextResource] or any value shown as its string. */
@Composable
fun StyledText(text: Any, modifier: Modifier = Modifier, style: TextStyle, color: Color = Color.Unspecified) = Text(
    text = when (text) {
        is Int -> stringResource(text)
        is TextResource -> stringResource(text.resId, *text.formatArgs)
        else -> text.toString()
    },
    modifier = modifier,
    style = style,
    color = color,
)
