package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import uz.gallenex.uikit.view.button.ButtonSize

/** A button's content: a text button with its size. */
object AppButtonModel {
    data class Text(@StringRes val text: Int, val size: ButtonSize) {
        companion object {
            fun create(@StringRes text: Int, size: ButtonSize) = Text(text, size)
        }
    }
}

/** The height token of a UI-kit button size. */
val ButtonSize.token: SizeToken
    get() = when (this) {
        ButtonSize.Large -> SizeToken.LargeSize
        ButtonSize.Medium -> SizeToken.MediumSize
        ButtonSize.Small -> SizeToken.SmallSize
    }

/** A borderless button in the accent colour that shows the model's text. */
@Composable
fun TextModelButton(component: AppButtonModel.Text, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier.height(component.size.token.height)) {
        androidx.compose.material3.Text(stringResource(component.text), color = AppTheme.colors.accent)
    }
}

/** A filled text button of the given style and size. */
@Composable
fun ActionButton(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PrimaryStyle,
    size: ButtonSize = ButtonSize.Large,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClickListener: () -> Unit,
) = ButtonMaker(text, modifier, size.token, style, enabled, loading, onClickListener)

/** A text from the string resources, in the theme's text colour. */
@Composable
fun Text(@StringRes text: Int, style: TextStyle, textAlign: TextAlign? = null, modifier: Modifier = Modifier) =
    androidx.compose.material3.Text(
        stringResource(text),
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = style,
        textAlign = textAlign,
    )
