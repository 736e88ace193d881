package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * The design kit's names that the microloan card sheets (MicroloanCardExpireFragment) call, written from those calls
 * over the build's theme (AppTheme, ButtonMaker).
 */

/** The app's theme in a fixed mode: the build's theme has its light mode only, which [darkTheme] false asks for. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(content)

/** The theme's text colours. */
class ThemeTextColors(val primary: Color)

val AppTheme.textColors: ThemeTextColors
    @Composable @ReadOnlyComposable get() = ThemeTextColors(colors.textPrimary)

val AppTextStyles.textMedium16: TextStyle
    get() = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)

val AppTextStyles.textRegular14: TextStyle
    get() = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)

/** Draws [icon]'s drawable. */
@Composable
fun DoraemonIcon(icon: DrawableIcon, modifier: Modifier = Modifier) {
    val res = icon.value as? Int ?: icon.defaultRes ?: return
    Image(painter = painterResource(res), contentDescription = null, modifier = modifier)
}

/** The string [resId] in [textAppearance]. */
@Composable
fun DoraemonText(
    @StringRes resId: Int,
    modifier: Modifier = Modifier,
    textAppearance: TextStyle = AppTheme.typography.body,
    textColor: Color = AppTheme.colors.textPrimary,
    textAlign: TextAlign? = null,
) = Text(text = stringResource(resId), modifier = modifier, style = textAppearance, color = textColor, textAlign = textAlign)

/** How a sheet button draws: [Text] as a plain text button (else a filled one in its style). */
enum class ButtonVariant { Text }

/** A button of a bottom sheet: its text, style and variant. */
class SheetButton(@StringRes val textRes: Int, val style: ButtonStyle, val variant: ButtonVariant?) {
    companion object {
        fun create(@StringRes textRes: Int, style: ButtonStyle, variant: ButtonVariant? = null) = SheetButton(textRes, style, variant)
    }
}

/** A bottom sheet's handle and buttons. */
class SheetProperties(val showHandle: Boolean, val firstButton: SheetButton?, val secondButton: SheetButton?, val isButtonsVertical: Boolean)

fun BottomSheetConfig.Companion.create(
    showHandle: Boolean,
    firstButton: SheetButton? = null,
    secondButton: SheetButton? = null,
    isButtonsVertical: Boolean = false,
) = SheetProperties(showHandle, firstButton, secondButton, isButtonsVertical)

/**
 * A bottom sheet's body: the handle, [content], then its buttons (one under the other when vertical); the buttons call
 * [onFirstClick] and [onSecondClick], and back calls [onDismiss].
 */
@Composable
fun BottomSheet(
    properties: SheetProperties,
    onFirstClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    BackHandler(onBack = onDismiss)
    Column(modifier = modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (properties.showHandle) {
            Box(
                Modifier.padding(vertical = 8.dp).size(width = 36.dp, height = 4.dp)
                    .background(AppTheme.colors.inactive, RoundedCornerShape(2.dp)),
            )
        }
        content()
        val buttons = listOfNotNull(properties.firstButton?.to(onFirstClick), properties.secondButton?.to(onSecondClick))
        if (properties.isButtonsVertical) {
            Column(Modifier.fillMaxWidth().padding(top = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                buttons.forEach { (button, onClick) -> SheetButtonView(button, Modifier.fillMaxWidth(), onClick) }
            }
        } else {
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                buttons.forEach { (button, onClick) -> SheetButtonView(button, Modifier.weight(1f), onClick) }
            }
        }
    }
}

@Composable
private fun SheetButtonView(button: SheetButton, modifier: Modifier, onClick: () -> Unit) {
    if (button.variant == ButtonVariant.Text) {
        TextButton(onClick = onClick, modifier = modifier) {
            Text(text = stringResource(button.textRes), style = AppTheme.typography.body, color = button.style.contentColor().takeIf { button.style != ButtonStyle.PrimaryStyle } ?: AppTheme.colors.accent)
        }
    } else {
        ButtonMaker(textRes = button.textRes, modifier = modifier, style = button.style, clickListener = onClick)
    }
}
