/*
 * Renders list items in Compose. A row puts the item's text column, stretched to fill the width,
 * beside an optional trailing icon. For text cells only, the column shows a label above a second
 * row that pairs the item id with an optional caption suffix built from its resolved subtitle.
 * Every text is limited to one line.
 */
@file:JvmName("ComposeItemRenderers")

package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Draws Body1 text in the surface content colour on one line, cutting longer text with an
 * ellipsis.
 */
@Composable
fun renderText(text: String) {
    StyledText(
        text = text,
        style = MaterialTheme.typography().getBody1ForModel()
            .copy(color = MaterialTheme.colors().getOnSurface()),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun renderTextWithSuffix(item: IconItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight with fill set to false lets the id shrink and ellipsize only when space runs out.
        // A short id therefore keeps the suffix right beside it instead of pushing the suffix to
        // the far end. Aligning both texts by their first baseline puts the smaller caption on the
        // same text line as the title.
        StyledText(
            text = item.id,
            modifier = Modifier.weight(1f, fill = false).alignBy(FirstBaseline),
            style = MaterialTheme.typography().getSubtitle1ForModel()
                .copy(color = MaterialTheme.colors().getTitleColor()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The subtitle goes through resolveText only when it is present, so a null subtitle stays
        // null.
        val subtitle = item.subtitle?.let { resolveText(it) }
        // The suffix is shown only when the resolved subtitle has visible text
        if (!subtitle.isNullOrBlank()) {
            StyledText(
                text = "/ $subtitle",
                modifier = Modifier.alignBy(FirstBaseline),
                style = MaterialTheme.typography().getCaptionForModel(),
                maxLines = 1
            )
        }
    }
}

@Composable
fun renderItemWithIcon(type: IconItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the icon leaves, which keeps the icon at
        // the trailing edge.
        renderItem(type, Modifier.weight(1f))
        val icon = type.icon
        if (icon != null) {
            Icon(icon, contentDescription = null)
        }
    }
}

@Composable
private fun renderItem(item: IconItem, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Any item that is not a text cell renders an empty column, and that column still takes
        // its weighted width in the row.
        if (item is TableCell.TextCell) {
            renderText(item.label)
            renderTextWithSuffix(item)
        }
    }
}
