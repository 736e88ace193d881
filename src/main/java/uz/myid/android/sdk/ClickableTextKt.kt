/*
 * Draws themed, centered body text inside a clickable box. The text can be any value that
 * resolveText handles with the current context; the result is then turned into a string.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

/**
 * Centered text that calls [onClick] when tapped, without a click indication.
 */
@Composable
fun ClickableText(
    text: Any,
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.colors.textPrimary,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The interaction source is remembered so it survives recomposition. With indication null,
    // taps show no ripple, and enabled false turns the click off.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier goes on the box, not on the text, so size or padding set by
        // callers frames the tappable area.
        AppText(
            text = resolveText(LocalContext.current, text).toString(),
            modifier = Modifier,
            style = AppTheme.typography.body,
            color = textColor,
            textAlign = TextAlign.Center
        )
    }
}
