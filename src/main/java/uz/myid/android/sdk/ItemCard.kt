/*
 * Draws one card row from an ItemCardModel, with an optional icon on the left and a title filling
 * the remaining width.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ItemCard(
    model: ItemCardModel,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the rounded fill covers the 12dp inset; children are
    // spaced 12dp apart and centered vertically.
    Row(
        modifier = modifier
            .background(ThemeTokens.colors.itemBackground, ThemeTokens.shapes.rounded)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon, the row holds only the title.
        model.icon?.let {
            IconImage(
                it,
                modifier = Modifier
                    .clip(ThemeTokens.shapes.rounded)
                    .size(48.dp),
                contentDescription = null,
            )
        }
        // Weight 1 gives the title all width left after the 48dp icon; it wraps to two lines and
        // is then ellipsized.
        StyledText(
            text = model.title,
            modifier = Modifier.weight(1f),
            style = ThemeTokens.typography.title,
            color = ThemeTokens.colors.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
