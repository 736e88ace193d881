/*
 * Shows a transfer receipt inside a bottom sheet and lets the user share it as a picture.
 * ChequeBottomSheet wraps ChequeContent and records its drawing into a graphics layer, so the
 * Share action can turn the latest frame into an ImageBitmap. ChequeContent stacks the amount, the
 * status label, an optional transfer number, the detail rows and the action buttons in a rounded
 * column, with a status icon laid over its top edge. The sign, icon, colors and row labels are
 * chosen from the model's HistoryType and TransferStatus.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uz.gallenex.feature.upt.history.model.ChequeBottomSheetModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.TransferStatus
import uz.anormobile.retail.R

/**
 * Hosts the receipt in a sheet with transparent container and content colors, so only
 * ChequeContent's own rounded background shows. onDismiss goes straight to the sheet, while
 * onShare receives a bitmap of what was last drawn rather than a fresh rendering.
 */
@Composable
fun ChequeBottomSheet(
    model: ChequeBottomSheetModel,
    onDismiss: () -> Unit,
    onShare: (ImageBitmap) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions so the share callback reads the same layer that
    // drawWithContent keeps filling.
    val graphicsLayer = rememberGraphicsLayer()
    // toImageBitmap is a suspend call, so the share click needs a coroutine scope tied to this
    // composition.
    val scope = rememberCoroutineScope()

    BottomSheetContent(
        model,
        onDismiss,
        containerColor = Color.Transparent,
        contentBackgroundColor = Color.Transparent,
        content = {
            ChequeContent(
                model = model,
                // Records the drawn content so it can be shared as an image
                modifier = modifier.drawWithContent {
                    // Recording runs on every draw pass, so the layer always holds the most recent
                    // frame of the receipt.
                    graphicsLayer.record { this@drawWithContent.drawContent() }
                    // Without this line the recorded content would never reach the screen, because
                    // drawWithContent replaces the normal drawing.
                    drawLayer(graphicsLayer)
                },
                onShare = {
                    scope.launch {
                        // The capture includes the action row and the status icon, since the
                        // modifier wraps the whole ChequeContent box.
                        onShare(graphicsLayer.toImageBitmap())
                    }
                }
            )
        }
    )
}

/**
 * Puts the receipt column and the status icon in one Box so the icon can overlap the column's
 * rounded top.
 */
@Composable
private fun ChequeContent(
    model: ChequeBottomSheetModel,
    modifier: Modifier = Modifier,
    onShare: () -> Unit = {},
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The 32dp outer top padding leaves a transparent strip above the background, and with the
        // 48dp inner top padding the first content starts 80dp down. The icon box is 40dp plus
        // 12dp of padding on each side, so it spans 0 to 64dp. It therefore straddles the sheet
        // edge at 32dp and ends 16dp above the amount.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .background(
                    MaterialTheme.colors().authBackground,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .padding(horizontal = 16.dp)
                .padding(top = 48.dp, bottom = 16.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AmountText(model)
            StatusLabel(
                status = model.status,
                text = model.statusDescription
            )
            // The transfer number row appears only for sent transfers that carry a transaction
            // number; received transfers and a null number show nothing here.
            if (model.type == HistoryType.SEND) {
                model.transactionNumber?.let { TransferNumberRow(text = it.toString()) }
            }
            ChequeDetails(model, modifier = Modifier.padding(vertical = 12.dp))
            ChequeActions(onShareClick = onShare)
        }
        // Declared after the column so it is drawn on top of it inside the Box.
        StatusIcon(
            status = model.status,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Icon, tint and background come from exhaustive when expressions over the status, so a new
 * TransferStatus value will not compile until it is mapped here.
 */
@Composable
private fun StatusIcon(
    status: TransferStatus,
    modifier: Modifier = Modifier,
) {
    val iconRes = when (status) {
        TransferStatus.SUCCESS -> R.drawable.tick_checkpage
        TransferStatus.PROGRESS -> R.drawable.ic_in_progress
        TransferStatus.CANCELLED -> R.drawable.ic_cancelled
    }
    val tint = when (status) {
        TransferStatus.SUCCESS -> MaterialTheme.colors().successContainer
        TransferStatus.PROGRESS -> MaterialTheme.colors().progressContainer
        TransferStatus.CANCELLED -> MaterialTheme.colors().successContainer
    }
    val background = when (status) {
        TransferStatus.SUCCESS -> MaterialTheme.colors().successContent
        TransferStatus.PROGRESS -> MaterialTheme.colors().progressContent
        TransferStatus.CANCELLED -> MaterialTheme.colors().cancelledContent
    }

    // A 16dp rounded background with a 12dp inset around the 40dp icon gives a 64dp square.
    Box(
        modifier = modifier
            .background(background, RoundedCornerShape(16.dp))
            .padding(12.dp)
    ) {
        Icon(
            icon = IconValue(iconRes),
            modifier = Modifier.size(40.dp),
            tint = tint
        )
    }
}

/**
 * Builds a signed string from the model's exponent-formatted amount and passes it to MoneyAmount
 * together with the raw amount and the currency.
 */
@Composable
private fun AmountText(
    model: ChequeBottomSheetModel,
    modifier: Modifier = Modifier
) {
    // A successful SEND gets "-" and a RECEIVE in progress gets "+". Any CANCELLED transfer gets
    // no sign, whichever the direction.
    val sign = when (model.type) {
        HistoryType.SEND -> when (model.status) {
            TransferStatus.CANCELLED -> ""
            else -> "-"
        }

        HistoryType.RECEIVE -> when (model.status) {
            TransferStatus.CANCELLED -> ""
            else -> "+"
        }
    }

    val amount = MoneyFormatter.formatExponent(model.transferAmountExponent)
    val amountWithSign = "$sign$amount"
    MoneyAmount(
        amount = model.transferAmount,
        currency = model.transferCurrency,
        amountSize = SizeSpec.XXLarge,
        amountStyle = AmountStyle.Primary,
        modifier = modifier,
        amountWithSign = amountWithSign
    )
}

/**
 * SUCCESS gets only a 6dp gap. Every other status gets a colored pill.
 */
@Composable
private fun StatusLabel(
    status: TransferStatus,
    text: String,
    modifier: Modifier = Modifier
) {
    // The empty TextValue branch only matches SUCCESS, and that status takes the Spacer branch
    // below, so the empty label is never drawn.
    val label = when (status) {
        TransferStatus.PROGRESS -> TextValue(R.string.astrasend_transfer_progress)
        TransferStatus.CANCELLED -> TextValue(R.string.astrasend_transfer_cancelled)
        else -> TextValue("")
    }
    val color = when (status) {
        TransferStatus.CANCELLED -> MaterialTheme.colors().successContainer
        else -> MaterialTheme.colors().progressContainer
    }
    val background = when (status) {
        TransferStatus.CANCELLED -> MaterialTheme.colors().cancelledContent
        else -> MaterialTheme.colors().progressContent
    }

    when (status) {
        TransferStatus.SUCCESS -> Spacer(modifier = Modifier.height(6.dp))
        else -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = label,
                modifier = Modifier
                    .background(background, MaterialTheme.shapes().small)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                textStyle = MaterialTheme.typography().footnoteMedium,
                color = color
            )
            // The model's statusDescription is shown only for cancelled transfers, so PROGRESS
            // shows the pill alone.
            if (status == TransferStatus.CANCELLED) {
                Text(
                    text = TextValue(text),
                    textStyle = MaterialTheme.typography().footnoteMedium,
                    color = MaterialTheme.colors().textSecondary,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The whole row is a tap target that copies the given text to the system clipboard as an
 * AnnotatedString.
 */
@Composable
private fun TransferNumberRow(
    text: String,
    modifier: Modifier = Modifier
) {
    val clipboard = LocalClipboardManager.current

    // clickable sits between background and padding, so the touch area matches the drawn rounded
    // background, including its 16dp by 12dp inset.
    Row(
        modifier = modifier
            .background(MaterialTheme.colors().surfacePrimary, MaterialTheme.shapes().medium)
            .clickable(onClick = { clipboard.setText(AnnotatedString(text)) })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = TextValue(R.string.astrasend_transfer_number),
            textStyle = MaterialTheme.typography().bodyRegular,
            color = MaterialTheme.colors().textMain,
            textAlign = TextAlign.Start
        )
        // Weighted so the number takes all the width left after the caption and the copy icon, and
        // stays right-aligned.
        Text(
            text = TextValue(text),
            modifier = Modifier.weight(1f),
            textStyle = MaterialTheme.typography().bodyMedium,
            color = MaterialTheme.colors().textMain,
            textAlign = TextAlign.End
        )
        Icon(icon = IconValue(R.drawable.copy))
    }
}

/**
 * Formats the card and money strings once, then lists them as label-value rows ending with the
 * total.
 */
@Composable
private fun ChequeDetails(
    model: ChequeBottomSheetModel,
    modifier: Modifier = Modifier
) {
    // Keeps only the first and last four characters, so "8600123412345678" becomes "8600 ·· 5678".
    // With fewer than eight characters the two parts overlap, and with fewer than four each part
    // is the whole string.
    val cardNumber = "${model.cardNumber.take(4)} \u00b7\u00b7 ${model.cardNumber.takeLast(4)}"
    // Each money line joins its formatted double with its own currency, so transfer, commission
    // and total may show different currencies.
    val transferAmount = "${MoneyFormatter.format(model.transferAmountDouble)} ${model.transferCurrency}"
    val commissionAmount = "${MoneyFormatter.format(model.commissionAmountDouble)} ${model.commissionCurrency}"
    val totalAmount = "${MoneyFormatter.format(model.totalAmountDouble)} ${model.totalCurrency}"

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        LabeledValue(
            TextValue(R.string.destination_country),
            TextValue(model.country)
        )

        // The counterparty label depends on direction: recipient for SEND, sender for RECEIVE.
        LabeledValue(
            TextValue(
                when (model.type) {
                    HistoryType.SEND -> R.string.transaction_recipient
                    HistoryType.RECEIVE -> R.string.transaction_sender
                }
            ),
            TextValue(model.foreignPartyFullName)
        )

        LabeledValue(
            TextValue(
                when (model.type) {
                    HistoryType.SEND -> R.string.hermes_write_off_account
                    HistoryType.RECEIVE -> R.string.hermes_receiver_account
                }
            ),
            TextValue("${model.cardName}, $cardNumber")
        )
        LabeledValue(
            TextValue(R.string.astrasend_date_time),
            TextValue(model.localizedDate)
        )
        LabeledValue(
            TextValue(R.string.transfer_amount),
            TextValue(transferAmount)
        )
        // The check uses commissionAmount, not the formatted commissionAmountDouble. A zero or
        // negative value hides the commission row.
        if (model.commissionAmount > 0) {
            LabeledValue(
                TextValue(R.string.hermes_commission),
                TextValue(commissionAmount)
            )
        }
        // Placed just before the total, so it sits between the itemised rows and the total line.
        TopEdgeGlow()
        // Only the total overrides the default body style, using the semibold one.
        LabeledValue(
            label = TextValue(R.string.upt_pay_total),
            value = TextValue(totalAmount),
            textStyle = MaterialTheme.typography().bodySemibold
        )
    }
}

/**
 * The label keeps its natural width, while the value is weighted 1f and fills the rest of the row
 * right-aligned. textStyle applies to both texts, and only the colors differ.
 */
@Composable
private fun LabeledValue(
    label: TextValue,
    value: TextValue,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalAppTypography.current.body,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = label,
            textStyle = textStyle,
            color = MaterialTheme.colors().textSecondary,
            textAlign = TextAlign.Start
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            textStyle = textStyle,
            color = MaterialTheme.colors().textMain,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Three equal-width buttons. Refund and repeat are passed as disabled with no-op handlers, so only
 * Share reacts to taps.
 */
@Composable
private fun ChequeActions(
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ActionItem(
            icon = IconValue(R.drawable.refresh),
            text = TextValue(R.string.upt_pay_refund),
            onClick = {},
            modifier = Modifier.weight(1f),
            enabled = false
        )

        ActionItem(
            icon = IconValue(R.drawable.repeat),
            text = TextValue(R.string.asia_pay_repeat),
            onClick = {},
            modifier = Modifier.weight(1f),
            enabled = false
        )

        ActionItem(
            icon = IconValue(R.drawable.share),
            text = TextValue(R.string.asia_pay_share),
            onClick = onShareClick,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Disabled items get no clickable modifier at all and are dimmed through their colors.
 */
@Composable
private fun ActionItem(
    icon: IconValue,
    text: TextValue,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val clickModifier = if (enabled) {
        // indication = null removes the press ripple, and the remembered interaction source keeps
        // one instance across recompositions.
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() }
        )
    } else {
        Modifier
    }
    // Disabled actions are drawn half transparent
    val alpha = if (enabled) 1f else 0.5f

    // The click modifier is added before background and padding, so the tap target covers the
    // whole padded button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(clickModifier)
            .background(
                MaterialTheme.colors().buttonBackground.copy(alpha = alpha),
                MaterialTheme.shapes().medium
            )
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same alpha dims the background, the icon tint and the text color one by one, so the
        // layout is unchanged and only the colors fade.
        Icon(
            icon = icon,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors().buttonIcon.copy(alpha = alpha)
        )

        Text(
            text = text,
            textStyle = MaterialTheme.typography().captionMedium,
            color = MaterialTheme.colors().buttonText.copy(alpha = alpha)
        )
    }
}
