/*
 * Renders a modal bottom sheet that offers send, receive and transfer-history actions.
 * HermesBottomSheet passes the model's two flags and its transaction count into
 * HermesSheetContent, which draws a title and then one HermesActionRow per action. The send and
 * receive rows appear only when their flags are true. The history row is always shown, with the
 * count as its subtitle. Dismissing the sheet calls onClose.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.HermesBottomSheetModel
import uz.anormobile.retail.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun HermesBottomSheet(
    item: HermesBottomSheetModel,
    onClose: Function0<Unit>,
    onClickSend: Function0<Unit>,
    onClickReceive: Function0<Unit>,
    onClickHistory: Function0<Unit>,
    modifier: Modifier = Modifier,
) {
    // Because remember is keyed on onClose, the same dismiss lambda is kept across recompositions
    // until onClose itself changes.
    val dismissRequest = remember(onClose) { { onClose() } }
    ModalBottomSheet(
        onDismissRequest = dismissRequest,
    ) {
        // The caller's modifier goes to the content column inside the sheet, not to
        // ModalBottomSheet.
        HermesSheetContent(
            enableSending = item.enableSending,
            enableReceiving = item.enableReceiving,
            transactionCount = item.transactionCount,
            openSending = onClickSend,
            openReceiving = onClickReceive,
            openHistory = onClickHistory,
            modifier = modifier,
        )
    }
}

@Composable
public fun HermesActionRow(
    icon: IconValue,
    title: ObjectWrapper,
    subtitle: ObjectWrapper?,
    onClick: Function0<Unit>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // A disabled row is drawn at half opacity and ignores clicks
    val alpha = if (enabled) 1.0f else 0.5f
    // The row keeps its clickable modifier while disabled, so this guard is what drops the click.
    // Keying on both onClick and enabled rebuilds the lambda when either of them changes.
    val rowClick = remember(onClick, enabled) { { if (enabled) onClick() } }
    Row(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(onClick = rowClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon tint and both text colours share the same alpha, so the whole row dims
        // together, for example to 0.5 when disabled.
        Icon(
            icon = icon,
            modifier = Modifier.padding(end = 8.dp),
            tint = AppTheme.colors.accent.copy(alpha = alpha),
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            AppText(
                text = title,
                style = AppTheme.typography.semibold14,
                color = AppTheme.colors.textPrimary.copy(alpha = alpha),
            )
            // With a null subtitle, the column holds only the title line.
            if (subtitle != null) {
                AppText(
                    text = subtitle,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary.copy(alpha = alpha),
                )
            }
        }
    }
}

/**
 * The title parameter is a string resource id, which defaults to the hermes_title string.
 */
@Composable
public fun HermesSheetContent(
    enableSending: Boolean,
    enableReceiving: Boolean,
    transactionCount: Int,
    openSending: Function0<Unit>,
    openReceiving: Function0<Unit>,
    openHistory: Function0<Unit>,
    modifier: Modifier = Modifier,
    title: Int = R.string.hermes_title,
) {
    // navigationBarsPadding keeps the last row clear of the system navigation bar.
    Column(modifier = modifier.fillMaxWidth().navigationBarsPadding()) {
        AppText(
            text = ObjectWrapper(title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.typography.title,
        )
        // Rows always come in the order send, receive, history. With both flags false, only the
        // history row is left.
        if (enableSending) {
            HermesActionRow(
                icon = IconValue(R.drawable.arrow_up),
                title = ObjectWrapper(R.string.astrasend_send_money),
                subtitle = null,
                onClick = openSending,
            )
        }
        if (enableReceiving) {
            HermesActionRow(
                icon = IconValue(R.drawable.arrow_down),
                title = ObjectWrapper(R.string.astrasend_receive_money),
                subtitle = null,
                onClick = openReceiving,
            )
        }
        // The history row is always enabled. Its subtitle is built with ObjectWrapper.format from
        // the count string resource and transactionCount.
        HermesActionRow(
            icon = IconValue(R.drawable.history),
            title = ObjectWrapper(R.string.astrasend_transfer_history),
            subtitle = ObjectWrapper.format(R.string.astrasend_transfer_history_count, transactionCount),
            onClick = openHistory,
            enabled = true,
        )
    }
}
