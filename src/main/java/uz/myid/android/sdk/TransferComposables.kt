/*
 * Draws the transfer options section: a title, then up to three tappable rows for sending,
 * receiving and history. ActionItem is the shared row, with an icon, a label and an optional
 * badge; it fades and stops taking clicks when disabled. TransferOptionsSection picks which rows
 * appear from its flags and enables history only when the count is positive.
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
    text: ObjectWrapper,
    badge: ObjectWrapper?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    // Disabled items are drawn half transparent
    val alpha = if (isEnabled) 1f else 0.5f

    // Rows are 48 dp tall. clickable comes before padding, so the padded area also takes taps;
    // with isEnabled false, clicks are ignored.
    Row(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon = icon,
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colors().onSurface.copy(alpha = alpha)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            StyledText(
                text = text,
                textStyle = MaterialTheme.typography().body,
                color = MaterialTheme.colors().textPrimary.copy(alpha = alpha)
            )
            // The badge appears only on enabled rows, so its alpha is always 1; a disabled row
            // shows just its icon and text.
            if (isEnabled) {
                badge?.let {
                    StyledText(
                        text = it,
                        textStyle = MaterialTheme.typography().caption,
                        color = MaterialTheme.colors().textSecondary.copy(alpha = alpha)
                    )
                }
            }
        }
    }
}

@Composable
fun TransferOptionsSection(
    canSendMoney: Boolean,
    canReceiveMoney: Boolean,
    showHistory: Boolean,
    historyCount: Int,
    onSendClick: () -> Unit,
    onReceiveClick: () -> Unit,
    onHistoryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        // Title padding stacks bottom 8 dp with horizontal 16 dp, which lines it up with the rows'
        // 16 dp inset.
        StyledText(
            text = ObjectWrapper(R.string.upt_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
            textStyle = MaterialTheme.typography().title
        )
        // Send and receive rows pass no badge and keep the default isEnabled, so they are always
        // active when shown.
        if (canSendMoney) {
            ActionItem(
                icon = IconValue(R.drawable.arrow_up),
                text = ObjectWrapper(R.string.upt_send_money),
                badge = null,
                onClick = onSendClick
            )
        }
        if (canReceiveMoney) {
            ActionItem(
                icon = IconValue(R.drawable.arrow_down),
                text = ObjectWrapper(R.string.upt_receive_money),
                badge = null,
                onClick = onReceiveClick
            )
        }
        // With historyCount 0, the row still shows but is faded, takes no clicks and has no badge.
        // With 3, it is active and its badge is built from upt_transfer_history_count and 3.
        if (showHistory) {
            ActionItem(
                icon = IconValue(R.drawable.history),
                text = ObjectWrapper(R.string.upt_transfer_history),
                badge = ObjectWrapper.of(R.string.upt_transfer_history_count, historyCount),
                onClick = onHistoryClick,
                isEnabled = historyCount > 0
            )
        }
    }
}
