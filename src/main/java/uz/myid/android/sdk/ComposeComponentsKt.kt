/*
 * Draws a tappable single-line list row in the app theme and maps an ActionRowModel onto it.
 * ClickableTextRow works out background and content colors from its enabled, pressed and selected
 * state, and ActionItem only copies model fields into it and passes the model back on click.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ClickableTextRow(
    text: Any,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: IconValue? = null,
    enabled: Boolean = true,
    showChevron: Boolean = true,
    selected: Boolean = false
) {
    // The same interaction source feeds the pressed-state read and the clickable, so the
    // background follows real presses; remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // Disabled takes priority over pressed, so a disabled row never shows the pressed background;
    // its clickable is also turned off.
    val backgroundColor = if (!enabled) AppTheme.colors.backgroundDisabled
    else if (pressed.value) AppTheme.colors.backgroundPressed
    else AppTheme.colors.backgroundDefault
    // Selection changes only the content color, not the background, and has no effect when the row
    // is disabled.
    val contentColor = if (!enabled) {
        AppTheme.colors.contentDisabled
    } else {
        if (selected) AppTheme.colors.contentSelected else AppTheme.colors.contentDefault
    }

    // The clip uses the same shape as the background, so the ripple stays inside the rounded
    // corners.
    Box(
        modifier = modifier
            .background(backgroundColor, AppTheme.shapes.medium)
            .clip(AppTheme.shapes.medium)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                enabled = enabled,
                onClick = onClick,
            )
    ) {
        // A fixed 48dp height minus 12dp of vertical padding on each side leaves 24dp, which
        // matches the icon size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon?.let {
                AppIcon(
                    it,
                    modifier = Modifier.padding(end = 12.dp).size(24.dp),
                    tint = contentColor
                )
            }
            // Weight 1 gives the text all the width left over by the optional icons, which pushes
            // the chevron to the end.
            AnyText(
                text = text,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.body,
                color = contentColor,
            )
            if (showChevron) {
                AppIcon(
                    IconValue(R.drawable.chevron_right),
                    modifier = Modifier.padding(start = 12.dp).size(24.dp),
                    tint = contentColor
                )
            }
        }
    }
}

/**
 * The generic T lets the click callback receive the caller's concrete model type.
 */
@Composable
fun <T : ActionRowModel> ActionItem(
    model: T,
    modifier: Modifier = Modifier,
    onClick: (item: T) -> Unit,
) {
    ClickableTextRow(
        text = model.text,
        icon = model.icon,
        onClick = {
            onClick(model)
        },
        modifier = modifier,
        enabled = model.enabled,
        showChevron = model.showChevron,
        selected = model.selected
    )
}
