/*
 * Shows a modal bottom sheet of money transfer actions built from an AsiaPayModalBottomSheetModel.
 * AsiaPayBottomSheet only hosts the sheet and a scrollable column, and AsiaPayModalContent draws a
 * header text followed by up to three tappable rows. The model's enableSending and enableReceiving
 * flags decide whether the send and receive rows appear, while the history row is always shown
 * with model.itemCount in its subtitle. Neither function holds state; each tap goes straight to
 * the matching caller callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AsiaPayModalBottomSheetModel
import uz.anormobile.retail.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun AsiaPayBottomSheet(
    item: AsiaPayModalBottomSheetModel,
    onClose: () -> Unit,
    onClickSend: () -> Unit,
    onClickReceive: () -> Unit,
    onClickHistory: () -> Unit
) {
    // Dismissing the sheet, such as by swiping it down or tapping outside it, is reported only
    // through onClose. The row callbacks do not close the sheet themselves, so the caller decides
    // when to stop showing it.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
    ) {
        // The scroll wrapper keeps every row reachable when the content is taller than the space
        // the sheet gets, for example on a small screen or with large font scaling.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            AsiaPayModalContent(
                model = item,
                onOpenSending = onClickSend,
                onOpenReceiving = onClickReceive,
                onOpenHistory = onClickHistory,
            )
        }
    }
}

@Composable
public fun AsiaPayModalContent(
    model: AsiaPayModalBottomSheetModel,
    onOpenSending: () -> Unit,
    onOpenReceiving: () -> Unit,
    onOpenHistory: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ResourceText(
            text = R.string.asia_pay_transfers_russia,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.typography.body,
        )

        // The send row is composed only when enableSending is true. With both flags false, the
        // sheet shows just the header and the history row.
        if (model.enableSending) {
            // clickable comes before the horizontal padding in the modifier chain. That makes the
            // tap target span the whole 48 dp high, full-width row, padding included, while the
            // icon and texts are inset by 16 dp.
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clickable { onOpenSending() }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon = IconValue(R.drawable.arrow_up), modifier = Modifier.padding(end = 8.dp))
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    ResourceText(
                        text = R.string.asia_pay_send_money,
                        style = AppTheme.typography.semibold14,
                        color = AppTheme.colors.textPrimary,
                    )
                    ResourceText(
                        text = R.string.asia_pay_to_russian_cards,
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textSecondary,
                    )
                }
            }
        }
        // This row uses the same layout and modifier order as the send row, but it is gated by
        // enableReceiving and wired to onOpenReceiving.
        if (model.enableReceiving) {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clickable { onOpenReceiving() }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon = IconValue(R.drawable.arrow_down), modifier = Modifier.padding(end = 8.dp))
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    ResourceText(
                        text = R.string.asia_pay_receive_money,
                        style = AppTheme.typography.semibold14,
                        color = AppTheme.colors.textPrimary,
                    )
                    ResourceText(
                        text = R.string.asia_pay_from_russian_cards,
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textSecondary,
                    )
                }
            }
        }
        // The history row has no flag, so it is shown no matter how the model's enable flags are
        // set.
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickable { onOpenHistory() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon = IconValue(R.drawable.history), modifier = Modifier.padding(end = 8.dp))
            Column {
                ResourceText(
                    text = R.string.asia_pay_transfer_history,
                    style = AppTheme.typography.semibold14,
                    color = AppTheme.colors.textPrimary,
                )
                // Unlike the other subtitles, this one is not a fixed resource. It pairs the
                // string resource with model.itemCount, so the text follows the count the model
                // reports.
                AppText(
                    text = ObjectWrapper(R.string.asia_pay_transfers, model.itemCount),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                )
            }
        }
    }
}
