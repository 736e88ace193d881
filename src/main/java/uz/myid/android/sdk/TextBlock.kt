/*
 * Shows a string resource as Material 3 Text in the caller's style, colour and modifier.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

/**
 * A string resource shown in the given style and colour.
 */
@Composable
fun TextBlock(
    @StringRes stringRes: Int,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The modifier goes to Text unchanged, so the caller alone sizes and places the block.
    Text(text = stringResource(stringRes), modifier = modifier, color = color, style = style)
}
