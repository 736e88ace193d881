/*
 * Builds a Compose transfer section in which TransferOptions stacks a title above up to three
 * ActionItem rows. The send and receive rows appear only when their flags are set, while the
 * history row is always shown with the transfer count as its subtitle. ActionItem draws one 48dp
 * clickable row with an icon and a title, plus an optional subtitle beneath it. When a row is
 * disabled, its icon, title and subtitle are all dimmed to the same alpha.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ActionItem(
    icon: IconValue,
    title: ObjectWrapper,
    subtitle: ObjectWrapper?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    // Disabled items are drawn at half opacity
    val contentAlpha = if (isEnabled) 1.0f else 0.5f
    // Clickable comes before padding, so taps register across the full row width, including the
    // 16dp side margins.
    Row(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The end padding keeps 8dp between the icon and the text column.
        Icon(
            icon,
            Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colors.onSurface.copy(alpha = contentAlpha)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                title,
                style = appTypography.bodyStyle,
                color = appColors().textPrimary.copy(alpha = contentAlpha)
            )
            // With a null subtitle, the column holds only the title, which stays vertically
            // centred in the 48dp row.
            subtitle?.let {
                StyledText(
                    it,
                    style = appTypography.caption,
                    color = appColors().textSecondary.copy(alpha = contentAlpha)
                )
            }
        }
    }
}

@Composable
fun TransferOptions(
    showSendMoney: Boolean,
    showReceiveMoney: Boolean,
    transferCount: Int,
    onSendMoney: () -> Unit,
    onReceiveMoney: () -> Unit,
    onTransferHistory: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp horizontal padding matches the rows' inner padding, so the title lines up with
        // the item icons.
        StyledText(
            ObjectWrapper(R.string.hermes_title),
            Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
            appTypography.titleStyle
        )
        // If both flags are false, only the title and the history row remain.
        if (showSendMoney) {
            ActionItem(
                IconValue(R.drawable.arrow_up),
                ObjectWrapper(R.string.astrasend_send_money),
                null,
                onSendMoney
            )
        }
        if (showReceiveMoney) {
            // This is the only row built with a fixed subtitle resource; the send row passes null
            // and shows just its title.
            ActionItem(
                IconValue(R.drawable.arrow_down),
                ObjectWrapper(R.string.astrasend_receive_money),
                ObjectWrapper(R.string.astrasend_control_number_ten),
                onReceiveMoney
            )
        }
        // The history row has no flag and is always shown; passing isEnabled true keeps it at full
        // opacity.
        ActionItem(
            IconValue(R.drawable.history),
            ObjectWrapper(R.string.astrasend_transfer_history),
            ObjectWrapper.of(R.string.astrasend_transfer_history_count, transferCount),
            onTransferHistory,
            isEnabled = true
        )
    }
}
