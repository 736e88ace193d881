/*
 * Renders one transfer history entry as a tappable 64dp card with a bordered logo icon, the
 * receiver details filling the middle, and the amount and time aligned to the end. ReceiverDetails
 * adds a status suffix only for in-progress or cancelled transfers, and shows cancelled ones in
 * the error colour. HistoryRow signs the amount by transfer direction and uses the green amount
 * theme only for successful transfers.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.upt.history.model.HistoryModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.TransferStatus

@Composable
fun HistoryCard(
    model: HistoryModel,
    modifier: Modifier = Modifier,
    action: (() -> Unit) = {}
) {
    Row(
        modifier = modifier
            .height(64.dp)
            .background(themeColors().cardBackground, themeShapes().card)
            .clip(themeShapes().card)
            .clickable { action() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(
            painterResource(uz.anormobile.retail.R.drawable.upt_logo),
            Modifier
                .size(40.dp)
                .border(1.dp, themeColors().outline.copy(alpha = 0.1f), themeShapes().icon)
        )
        // Weight 1f gives the details whatever width the icon and amount column leave, so long
        // names ellipsize instead of pushing the amount off the card.
        ReceiverDetails(model = model, modifier = Modifier.weight(1f))
        HistoryRow(model = model)
    }
}

@Composable
fun ReceiverDetails(model: HistoryModel, modifier: Modifier = Modifier) {
    // SUCCESS and any other status map to null, so the suffix and its separator dot appear only
    // for PROGRESS and CANCELLED.
    val status = when (model.status) {
        TransferStatus.PROGRESS ->
            "· ${stringResource(uz.anormobile.retail.R.string.astrasend_transfer_progress)}"
        TransferStatus.CANCELLED ->
            "· ${stringResource(uz.anormobile.retail.R.string.astrasend_transfer_cancelled)}"
        else -> null
    }

    val statusColor = when (model.status) {
        TransferStatus.CANCELLED -> themeColors().error
        else -> themeColors().textSecondary
    }

    Column(
        modifier = modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(
            text = model.receiverFullName,
            fontSize = themeTypography().body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = model.receiverCountry,
                fontSize = themeTypography().caption,
                color = themeColors().textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // With a null status nothing is drawn here, so the country text stands alone.
            status?.let {
                StyledText(text = it, fontSize = themeTypography().caption, color = statusColor)
            }
        }
    }
}

@Composable
fun HistoryRow(model: HistoryModel, modifier: Modifier = Modifier) {
    // This when has no else branch, so it must cover every HistoryType, and adding a type means
    // adding its sign here.
    val prefix = when (model.type) {
        HistoryType.SEND -> "-"
        HistoryType.RECEIVE -> "+"
    }
    Column(
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier
    ) {
        AmountText(
            model.senderAmount,
            model.senderCurrency,
            theme = when (model.status) {
                // Only SUCCESS gets the green theme, while PROGRESS, CANCELLED and any other
                // status keep the default colours.
                TransferStatus.SUCCESS -> AmountTheme.Green
                else -> AmountTheme.Default
            },
            size = SizeSpec.Small,
            amountPrefix = joinStrings(prefix, formatExponent(model.senderAmountExponent))
        )
        StyledText(
            text = model.time,
            fontSize = themeTypography().caption,
            color = themeColors().textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
