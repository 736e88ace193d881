/*
 * Draws a titled section of up to three tappable rows: send and receive rows appear only when
 * their flags are true, while the history row is always shown with the count in its subtitle. Each
 * row goes through ActionCard, which places an icon next to a title and an optional subtitle and
 * passes taps to the caller's lambda. Neither function keeps state; visibility, text and click
 * handling all come from the parameters.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
internal fun AstraSendSection(
    showSendMoney: Boolean,
    showReceiveMoney: Boolean,
    transferHistoryCount: Int,
    onSendMoneyClick: () -> Unit,
    onReceiveMoneyClick: () -> Unit,
    onTransferHistoryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        StyledText(
            text = R.string.astrasend,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.typography.title
        )
        // The send and receive flags are independent; with both false the section still shows its
        // title and the history row.
        if (showSendMoney) {
            ActionCard(
                icon = IconValue(R.drawable.arrow_up),
                title = R.string.astrasend_send_money,
                subtitle = null,
                onClick = onSendMoneyClick
            )
        }
        if (showReceiveMoney) {
            ActionCard(
                icon = IconValue(R.drawable.arrow_down),
                title = R.string.astrasend_receive_money,
                subtitle = R.string.astrasend_control_number_ten,
                onClick = onReceiveMoneyClick
            )
        }
        // The history row has no flag, and transferHistoryCount is joined to the subtitle with
        // arg, so a count of 0 is still shown.
        ActionCard(
            icon = IconValue(R.drawable.history),
            title = R.string.astrasend_transfer_history,
            subtitle = R.string.astrasend_transfer_history_count arg transferHistoryCount,
            onClick = onTransferHistoryClick
        )
    }
}

/**
 * title and subtitle are typed Any so that the section above can pass either a bare resource id or
 * a value combined with arg.
 */
@Composable
internal fun ActionCard(
    icon: IconValue,
    title: Any,
    subtitle: Any?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = AppTheme.colors
    Row(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon = icon,
            modifier = Modifier.padding(end = 8.dp)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            StyledText(
                text = title,
                modifier = Modifier,
                style = AppTheme.typography.body,
                color = colors.textPrimary
            )
            // With a null subtitle only the title is drawn, and spacedBy adds no gap below it.
            subtitle?.let {
                StyledText(
                    text = it,
                    modifier = Modifier,
                    style = AppTheme.typography.caption,
                    color = colors.textSecondary
                )
            }
        }
    }
}
