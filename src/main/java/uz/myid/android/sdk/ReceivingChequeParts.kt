package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Written (no file holds them): the pieces that AstraSend history's cheque sheet
 * (ReceivingChequeComposables) and the amount colours (ThemeColor) call, with only what they call.
 */

/** The theme's colours packed as Compose colour values, under the names [ThemeColor] reads them by. */
class MainColors(colors: AppColors = AppColors()) {
    val surface: Long = colors.surface.value.toLong()
    val textPrimary: Long = colors.textPrimary.value.toLong()
    val white: Long = Color.White.value.toLong()
    val green: Long = colors.accent.value.toLong()
    val error: Long = colors.error.value.toLong()
}

val LocalMainColors = staticCompositionLocalOf { MainColors() }

/** The cheque's colours: its action buttons, its text, its sheet and its status badge. */
val AppColors.buttonBackground: Color get() = secondary
val AppColors.buttonText: Color get() = textPrimary
val AppColors.textBody: Color get() = textPrimary
val AppColors.surfaceColor: Color get() = surface
val AppColors.accentColor: Color get() = Color.White
val AppColors.badgeColor: Color get() = textPrimary
val AppColors.successColor: Color get() = accent
val AppColors.warningColor: Color get() = Color(0xFFFFC107)

val AppShapes.medium: Shape get() = RoundedCornerShape(12.dp)

val AppTextStyles.buttonLabel: TextStyle get() = caption

/**
 * [text] (a string resource id, a [TextResource] or any value shown as its string) cut to
 * [maxLines] lines with [overflow]: the cheque's rows and the list rows that end a long text with an
 * ellipsis. [maxLines] has no default, so only the calls that pass it come here.
 */
@Composable
fun StyledText(text: Any, modifier: Modifier = Modifier, style: TextStyle, color: Color, maxLines: Int, overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip) = Text(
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

/** A rate as the cheque shows it. */
val Double.formatted: String get() = formatAmountWithSpaces()

/** A whole amount, grouped as the app formats money. */
val Long.uznToSom: String get() = MoneyFormatter.formatAmount(this)

/**
 * An amount in cents with its currency, in [type]'s content colour, the larger the [size] the
 * larger the text, and [suffix] under it.
 */
@Composable
fun Amount(
    value: Long,
    currency: String,
    type: ThemeColor,
    size: SizeSpec,
    modifier: Modifier = Modifier,
    suffix: String? = null,
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "${(value / 100.0).formatAmountWithSpaces()} $currency",
            color = Color(type.getContentColor().toULong()),
            fontSize = if (size == SizeSpec.XXLarge) 32.sp else 24.sp,
        )
        suffix?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
    }
}

/** A sheet for [model] that [onDismiss] closes: its container in [containerColor], its content over [backgroundColor]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    model: Any,
    onDismiss: () -> Unit,
    containerColor: Color,
    backgroundColor: Color,
    content: @Composable () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = containerColor, dragHandle = null) {
        Box(Modifier.fillMaxWidth().background(backgroundColor)) { content() }
    }
}
