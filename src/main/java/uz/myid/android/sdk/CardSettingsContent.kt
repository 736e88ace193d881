/*
 * Renders the card settings section in Compose: a section title, a small spacer and three plain
 * full-width action rows for changing the PIN, blocking the card and closing it. The composable
 * holds no state of its own. Each row sends its click to the single onAction callback through a
 * handler object that wraps it, so the caller decides what every action does.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
internal fun CardSettingsContent(
    onAction: (CardSettingsAction) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title spans the full width with 16dp side and 6dp vertical padding; its text style
        // and colour come from the MaterialTheme extensions settings() and value().
        TextBlock(
            R.string.installment_main_card_settings_title,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(
                    horizontal = 16.dp,
                    vertical = 6.dp,
                ),
            style = MaterialTheme.settings().sectionTitle,
            color = MaterialTheme.value().sectionTitleColor(),
        )
        // A 4dp gap separates the title from the first action row.
        Dividers.spacer(
            modifier = Modifier.height(4.dp)
        )
        ActionRow(
            R.string.installment_main_card_change_pin,
            icon = IconValue(R.drawable.ic_password),
            style = ActionRowStyle.Plain,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            onClick = remember(onAction) {
                // remember keyed on onAction keeps the same click handler across recompositions
                // and builds a new one only when onAction changes; the two rows below follow the
                // same pattern.
                ChangePinAction(onAction)
            },
        )
        ActionRow(
            R.string.installment_main_block_card,
            icon = IconValue(R.drawable.icon_lock),
            style = ActionRowStyle.Plain,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            onClick = remember(onAction) {
                BlockCardAction(onAction)
            },
        )
        ActionRow(
            R.string.installment_main_close_card,
            icon = IconValue(R.drawable.ic_chip_erase),
            style = ActionRowStyle.Plain,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            onClick = remember(onAction) {
                CloseCardAction(onAction)
            },
        )
    }
}
