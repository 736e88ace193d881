/*
 * Renders a 72 dp tile filled with the theme's surface color in the button shape, with an optional
 * 32 dp icon tinted by the theme and centered in it. When iconValue is null the tile is still
 * drawn, and it stays clickable if onClick is set, but it shows no content.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(
    iconValue: IconValue?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Ripple and click handling are only attached when a click handler is given
    val clickModifier = if (onClick != null) {
        val indication = rememberRipple(color = MyIdTheme.lazyDesign.ripple)
        // Remembered so the same interaction source survives recomposition. A new one on each pass
        // would lose the press state while a press is still in progress.
        val interactionSource = remember { MutableInteractionSource() }
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = onClick
        )
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .size(buttonSize)
            .background(
                color = MyIdTheme.lazyDesign.backgroundSurface,
                shape = MyIdTheme.shapes.button
            )
            .clip(MyIdTheme.shapes.button)
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        if (iconValue != null) {
            Icon(
                value = iconValue,
                modifier = Modifier.size(buttonLabel),
                contentDescription = contentDescription,
                tint = MyIdTheme.lazyDesign.icon
            )
        }
    }
}

private val buttonSize = 72.dp

private val buttonLabel = 32.dp
