/*
 * Builds a bottom sheet that shows a received transfer as a cheque and lets the user share it as
 * an image. ReceivingChequeSheet hosts ReceivingChequeContent, which stacks the amount, status
 * text, sender rows, transfer rows and action buttons in a rounded column, with a status badge
 * laid over its top edge. Every labelled row goes through KeyValueRow, and every button goes
 * through IconAndText. The sheet records the content's drawing into a graphics layer on each draw.
 * The share button turns that layer into a bitmap inside a coroutine before handing it to the
 * caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlinx.coroutines.launch
import uz.gallenex.feature.astrasend.history.data.model.ReceivingChequeBottomSheetModel
import uz.gallenex.feature.astrasend.history.data.model.TransferStatus
import uz.anormobile.retail.R

/**
 * Draws one button with an icon above a label. When enabled is false it takes no clicks, and its
 * background, icon and label all use half alpha. Clicks it does take show no ripple because
 * indication is null.
 */
@Composable
fun IconAndText(
    iconValue: IconValue,
    textValue: Any,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val clickModifier = if (enabled) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() }
        )
    } else {
        Modifier
    }
    // Disabled buttons are drawn half transparent
    val alpha = if (enabled) 1.0f else 0.5f

    // The clickable modifier comes before background and padding, so the whole padded, rounded
    // area is the touch target.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(clickModifier)
            .background(AppTheme.colors.buttonBackground.copy(alpha = alpha), AppTheme.shapes.medium)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            icon = iconValue,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.textPrimary.copy(alpha = alpha)
        )

        StyledText(
            text = textValue,
            style = AppTheme.typography.buttonLabel,
            color = AppTheme.colors.buttonText.copy(alpha = alpha),
        )
    }
}

/**
 * Lays out three buttons of equal weight in one row with 8dp gaps. Save and repeat are shown
 * disabled with empty callbacks, so onShare is the only action that fires.
 */
@Composable
fun ActionButtons(
    onShare: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IconAndText(
            iconValue = IconValue(R.drawable.save),
            textValue = R.string.asia_pay_save,
            onClick = {},
            modifier = Modifier.weight(1f),
            enabled = false,
        )
        IconAndText(
            iconValue = IconValue(R.drawable.repeat),
            textValue = R.string.asia_pay_repeat,
            onClick = {},
            modifier = Modifier.weight(1f),
            enabled = false,
        )
        IconAndText(
            iconValue = IconValue(R.drawable.share),
            textValue = R.string.asia_pay_share,
            onClick = onShare,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Puts a label at the left edge and a value at the right edge of a full-width row, each kept to
 * one line. The 8dp end padding on the label keeps it from touching the value.
 */
@Composable
fun KeyValueRow(
    key: Any,
    value: Any,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = key,
            modifier = Modifier.padding(end = 8.dp),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            maxLines = 1,
        )
        StyledText(
            text = value,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textBody,
            maxLines = 1,
        )
    }
}

/**
 * Lists the receiving account, date and transfer number, and adds the amount and rate rows only
 * when rate is not null.
 */
@Composable
fun TransferDetails(
    sender: String,
    amount: String,
    rate: Double?,
    currency: String,
    date: String,
    number: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        KeyValueRow(R.string.astrasend_receiving_account, sender)
        if (rate != null) {
            KeyValueRow(R.string.transfer_amount, amount)
            // Shows the rate's formatted text, a space, then the currency exactly as passed in,
            // which the caller does not uppercase.
            KeyValueRow(R.string.astrasend_enrolment_rate, "${rate.formatted} $currency")
        }
        KeyValueRow(R.string.astrasend_date_time, date)
        KeyValueRow(R.string.astrasend_transfer_number, number)
    }
}

@Composable
fun ReceivingChequeContent(
    model: ReceivingChequeBottomSheetModel,
    onShare: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The first 32dp of top padding comes before the background, leaving a transparent strip
        // above the rounded corners. The StatusIcon box is 40dp of icon plus 12dp padding on each
        // side, so 64dp tall, and half of it sits in that strip while half lies over the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .background(
                    AppTheme.colors.surfaceColor,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .applyInsets(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 48dp top padding places the amount 16dp below the lower 32dp of the badge that
            // overlaps the sheet.
            Amount(
                value = model.receiver.amount,
                currency = model.receiver.currency.uppercase(Locale.ROOT),
                type = ThemeColor.Green,
                size = SizeSpec.XXLarge,
                modifier = Modifier.padding(top = 48.dp),
                suffix = "+${(model.receiver.amount / 100).uznToSom}",
            )
            StatusMessage(model.status)
            SenderInfo(model.sender.fullName, model.sender.country)
            // The amount row reads the sender's amount, while the rate and currency come from the
            // receiver.
            TransferDetails(
                sender = model.receiver.account,
                amount = model.sender.senderAmount,
                rate = model.receiver.exRate,
                currency = model.receiver.currency,
                date = model.date,
                number = model.mtcn,
            )
            ActionButtons(onShare = onShare)
        }
        // The status badge sits over the top edge of the sheet
        StatusIcon(model.status, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Shows the sender name and country as two labelled rows, 16dp below the status message.
 */
@Composable
fun SenderInfo(
    name: String,
    country: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        KeyValueRow(R.string.astrasend_sender, name)
        KeyValueRow(R.string.astrasend_sender_country, country)
    }
}

/**
 * Picks the icon, icon tint and background from the status. Each when lists all three states with
 * no else branch, so any new TransferStatus value needs a branch here before this compiles.
 */
@Composable
fun StatusIcon(
    status: TransferStatus,
    modifier: Modifier = Modifier
) {
    val icon = when (status) {
        TransferStatus.SUCCESS -> R.drawable.tick_checkpage
        TransferStatus.PROGRESS -> R.drawable.ic_in_progress
        TransferStatus.CANCELLED -> R.drawable.ic_cancelled
    }

    val iconTint = when (status) {
        TransferStatus.SUCCESS -> AppTheme.colors.accentColor
        TransferStatus.PROGRESS -> AppTheme.colors.badgeColor
        TransferStatus.CANCELLED -> AppTheme.colors.accentColor
    }

    val backgroundTint = when (status) {
        TransferStatus.SUCCESS -> AppTheme.colors.successColor
        TransferStatus.PROGRESS -> AppTheme.colors.warningColor
        TransferStatus.CANCELLED -> AppTheme.colors.error
    }

    // The 12dp padding around the 40dp icon gives a 64dp badge, the size the sheet's 32dp top
    // strip is measured against.
    Box(
        modifier = modifier
            .background(backgroundTint, RoundedCornerShape(16.dp))
            .padding(12.dp)
    ) {
        Icon(
            icon = IconValue(icon),
            modifier = Modifier.size(40.dp),
            tint = iconTint
        )
    }
}

/**
 * Draws a small coloured status tag, plus a description line only for CANCELLED. For SUCCESS the
 * check below skips the whole column, so nothing at all is drawn.
 */
@Composable
fun StatusMessage(
    status: TransferStatus,
    modifier: Modifier = Modifier
) {
    val statusText: Any = when (status) {
        TransferStatus.SUCCESS -> ""
        TransferStatus.PROGRESS -> R.string.asia_pay_transfer_in_progress
        TransferStatus.CANCELLED -> R.string.asia_pay_transfer_cancelled
    }

    val descriptionText = when (status) {
        TransferStatus.SUCCESS -> null
        TransferStatus.PROGRESS -> null
        TransferStatus.CANCELLED -> R.string.asia_pay_transfer_cancelled_desc
    }

    val textColor = when (status) {
        TransferStatus.SUCCESS -> AppTheme.colors.badgeColor
        TransferStatus.PROGRESS -> AppTheme.colors.badgeColor
        TransferStatus.CANCELLED -> AppTheme.colors.accentColor
    }

    val backgroundColor = when (status) {
        TransferStatus.SUCCESS -> AppTheme.colors.surfaceColor
        TransferStatus.PROGRESS -> AppTheme.colors.warningColor
        TransferStatus.CANCELLED -> AppTheme.colors.error
    }

    if (status != TransferStatus.SUCCESS) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(
                text = statusText,
                modifier = Modifier
                    .background(backgroundColor, AppTheme.shapes.small)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                style = AppTheme.typography.caption,
                color = textColor,
            )

            if (descriptionText != null) {
                StyledText(
                    text = descriptionText,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                )
            }
        }
    }
}

/**
 * The modifier given here is applied to the content, not to BaseBottomSheet. The sheet's container
 * and background are transparent so the content's rounded top and the overlapping badge show
 * through.
 */
@Composable
fun ReceivingChequeSheet(
    model: ReceivingChequeBottomSheetModel,
    onDismiss: () -> Unit,
    onShare: (ImageBitmap) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Records the drawn cheque so it can be shared as an image
    val graphicsLayer = rememberGraphicsLayer()
    // toImageBitmap suspends, so the share click launches it in this scope, which is tied to the
    // sheet's place in the composition.
    val scope = rememberCoroutineScope()

    BaseBottomSheet(
        model,
        onDismiss,
        containerColor = Color.Transparent,
        backgroundColor = Color.Transparent,
    ) {
        ReceivingChequeContent(
            model = model,
            onShare = {
                scope.launch {
                    onShare(graphicsLayer.toImageBitmap())
                }
            },
            modifier = modifier.drawWithContent {
                // Each draw re-records the content into the layer and then draws the layer. The
                // screen therefore shows exactly what the layer holds, and a later capture returns
                // the most recently drawn frame.
                graphicsLayer.record { this@drawWithContent.drawContent() }
                drawLayer(graphicsLayer)
            },
        )
    }
}
