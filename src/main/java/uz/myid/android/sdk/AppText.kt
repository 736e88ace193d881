/*
 * Composable text helpers. AppText draws a Material3 Text, with the theme's body style and primary
 * colour as defaults. ResourceText and BindModelText first resolve a string resource, then pass it
 * on.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** A text in the app's styles: the theme's primary text colour and body style unless given. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.textPrimary,
    textAlign: TextAlign? = null,
) = Text(text, modifier = modifier, color = color, style = style, textAlign = textAlign)

/** An [AppText] of a string resource. */
@Composable
fun ResourceText(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    style: TextStyle = AppTheme.typography.body,
) = AppText(stringResource(text), modifier, style, color)

/**
 * Does what ResourceText does, with style listed before color. textAlign is not passed on, so it
 * stays null.
 */
@Composable
fun BindModelText(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.textPrimary,
) = AppText(stringResource(text), modifier, style, color)
