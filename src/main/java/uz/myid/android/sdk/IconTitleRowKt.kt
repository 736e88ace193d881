/*
 * Lays out a full-width row holding a 64 dp tinted icon and a capitalized title, plus a
 * capitalized subtitle when one is given. The items sit 8 dp apart and are vertically centered.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * row with icon title and optional subtitle.
 */
@Composable
fun IconTitleRow(
    icon: IconModel,
    title: TextValue,
    modifier: Modifier = Modifier,
    subtitle: TextValue? = null,
    iconColor: Color = NewTheme.colors.base,
    titleColor: Color = NewTheme.colors.onPrimarySurface
) {
    // The caller's modifier applies to the row and is widened to full width, while the icon's size
    // stays fixed.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = spacedBy(8.dp),
        verticalAlignment = CenterVertically,
    ) {
        Icon(
            icon = icon,
            modifier = Modifier.size(64.dp),
            tint = iconColor,
        )
        StyledText(
            title,
            style = NewTheme.typography.metadataNormal,
            color = titleColor,
            transform = Capitalize,
        )
        // With no subtitle the row holds only the icon and title. The subtitle gets no color
        // argument, so titleColor does not reach it.
        subtitle?.let {
            StyledText(
                it,
                style = NewTheme.typography.titleMedium,
                transform = Capitalize,
            )
        }
    }
}
