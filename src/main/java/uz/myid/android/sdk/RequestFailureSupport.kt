package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

// What the first commit's request failure content (RequestFailureContent) calls and no file holds.

/** The app's text styles, under the name that the failure content reads them by. */
val LocalAppTypography = LocalAppTextStyles

/** The secondary button style (the accent on a light accent background). */
val ButtonStyle.Companion.Secondary: ButtonStyle get() = ButtonStyle.SecondaryStyle

/** An [AppText] of a string resource in the given style. */
@Composable
fun AppText(@StringRes textRes: Int, modifier: Modifier = Modifier, style: TextStyle) =
    AppText(stringResource(textRes), modifier, style)

/** A button of a string resource in the given style; a small size makes a small button. */
@Composable
fun AppButton(@StringRes textRes: Int, modifier: Modifier = Modifier, style: ButtonStyle, size: ButtonSize, onClick: () -> Unit) =
    ButtonMaker(
        textRes = textRes,
        modifier = modifier,
        sizeToken = if (size == ButtonSize.Small) SizeToken.SmallSize else SizeToken.MediumSize,
        style = style,
        clickListener = onClick,
    )
