package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The UI-kit pieces that the one-time code screen (OtpConfirmationFragment) draws with.

/** A screen's header: the back button, then the title that [headerType] draws. */
@Composable
fun PageHeader(headerType: PageHeaderType, modifier: Modifier = Modifier, onGoBack: () -> Unit) =
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onGoBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppTheme.colors.textPrimary)
        }
        headerType.render(Modifier.weight(1f))
    }

/** An [AppText] with its alignment given. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, style: TextStyle, color: Color, alignment: TextAlign) =
    AppText(text, modifier, style, color, textAlign = alignment)

/** An [AppText] of a string resource with its arguments. */
@Composable
fun AppText(
    text: TextResource,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.textPrimary,
    alignment: TextAlign? = null,
) = AppText(stringResource(text.resId, *text.formatArgs), modifier, style, color, textAlign = alignment)

/** The code entry: one cell a digit; only digits are typed, up to [pinLength] of them. */
@Composable
fun OtpCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
    pinLength: Int,
) = BasicTextField(
    value = value,
    onValueChange = { text -> if (text.length <= pinLength && text.all(Char::isDigit)) onValueChange(text) },
    modifier = modifier,
    enabled = enabled,
    singleLine = true,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    decorationBox = {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(pinLength) { index ->
                val borderColor = when {
                    isError -> AppTheme.colors.redDefault
                    index == value.length -> AppTheme.colors.accent
                    else -> AppTheme.colors.outline
                }
                Box(
                    Modifier.size(44.dp, 52.dp).border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    AppText(value.getOrNull(index)?.toString().orEmpty(), style = AppTheme.typography.title)
                }
            }
        }
    },
)

@Composable
fun ProgressSpinner(modifier: Modifier = Modifier, color: Color, strokeWidth: Dp) =
    CircularProgressIndicator(modifier, color = color, strokeWidth = strokeWidth)

enum class ButtonBackground(val style: ButtonStyle) { Primary(ButtonStyle.PrimaryStyle), Secondary(ButtonStyle.SecondaryStyle) }

/** The text colour of an [AppButton]: each background has its own. */
enum class ButtonTextColor { Primary, Secondary }

/** A full button of a string resource, in the style of its background. */
@Composable
fun AppButton(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    backgroundColor: ButtonBackground = ButtonBackground.Primary,
    textColor: ButtonTextColor = ButtonTextColor.Primary,
    onClick: () -> Unit,
) = ButtonMaker(textRes = text, modifier = modifier, style = backgroundColor.style, clickListener = onClick)

/** Keeps a screen's content above the navigation bar and the keyboard. */
fun Modifier.screenInsets(): Modifier = navigationBarsPadding().imePadding()

/** Keeps a header below the status bar. */
fun Modifier.headerInsets(): Modifier = statusBarsPadding()

fun Modifier.withAlpha(alpha: Float): Modifier = alpha(alpha)

val AppColors.redDefault: Color get() = this.error

/** The UI kit's colours beyond the theme's own. */
class ExtraColors(val blueDefault: Color = Color(0xFF1E63D6))

val AppTheme.extraColors: ExtraColors
    @Composable @ReadOnlyComposable get() = ExtraColors()

val AppTextStyles.regular14: TextStyle get() = TextStyle(fontSize = 14.sp, lineHeight = 18.sp)

val AppTextStyles.regular16: TextStyle get() = body
