/*
 * Renders one BaseChip in Compose. The chip's state picks the background and text colours, and its
 * size object supplies the height, clip shape and gap between icon and title. The whole row
 * forwards taps to onClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A chip of the kit: its icon and title in a row of the chip's size and shape, in the accent
 * colours while selected.
 */
@Composable
fun Chip(
    it: BaseChip,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only SelectedStateColor counts as selected; every other state draws with the background and
    // primary text colours.
    val selected = it.state == StateColor.SelectedStateColor
    Row(
        modifier = modifier
            .height(it.size.size.dp)
            .clip(it.size.getShape())
            .background(if (selected) AppTheme.colors.accent else AppTheme.colors.background)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(it.size.spacing.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        it.icon?.let { icon -> Icon(icon = icon, modifier = Modifier.size(20.dp)) }
        // An Int title is resolved with stringResource, any other non-null value is shown through
        // toString, and null leaves only the icon in the row.
        when (val text = it.text) {
            is Int -> Text(stringResource(text), color = if (selected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary)
            null -> Unit
            else -> Text(text.toString(), color = if (selected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary)
        }
    }
}
