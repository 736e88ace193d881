/*
 * Renders a transfer receipt as a full-height modal bottom sheet, built from one ChequeModel.
 * ChequeDialog turns the caller's visible flag into sheet state, then hosts ChequeContent.
 * ChequeContent stacks the amount summary, status message, transfer details, expandable card
 * details and action row in that order. Each section reads model.type to choose between the
 * SEND/DEFAULT and RECEIVE cards, labels and sign. The share button launches a coroutine that
 * passes the result of captureController.capture() to the caller's onShare.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import uz.gallenex.feature.asia.pay.history.impl.ui.model.ChequeModel
import uz.anormobile.retail.R

/**
 * A vertical icon-over-label tile. The same alpha is applied to its background, icon tint and text
 * colour, so a disabled tile fades as a whole.
 */
@Composable
fun IconLabelButton(
	iconValue: IconValue,
	textValue: StringValue,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	enabled: Boolean = true
) {
	// Only an enabled tile gets a click handler, so a disabled tile never calls onClick. With
	// indication set to null, a tap shows no ripple.
	val clickableModifier = if (enabled) {
		Modifier.clickable(
			interactionSource = remember { MutableInteractionSource() },
			indication = null,
			onClick = { onClick() }
		)
	} else {
		Modifier
	}

	// disabled buttons are drawn half transparent
	val alpha = if (enabled) 1.0f else 0.5f

	// The caller's modifier comes first, so weights or sizes it sets apply before the full-width,
	// click, background and padding steps.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.then(clickableModifier)
			.background(AppTheme.colors.buttonBackground.copy(alpha = alpha), AppTheme.shapes.medium)
			.padding(horizontal = 8.dp, vertical = 12.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Icon(
			value = iconValue,
			modifier = Modifier.size(24.dp),
			tint = AppTheme.colors.iconTint.copy(alpha = alpha)
		)
		Text(
			value = textValue,
			style = AppTheme.typography.textLarge,
			color = AppTheme.colors.buttonContent.copy(alpha = alpha)
		)
	}
}

/**
 * Three equal-width tiles, each with weight 1, separated by 8dp gaps.
 */
@Composable
fun ActionRow(
	onSave: () -> Unit,
	onRepeat: () -> Unit,
	onShare: () -> Unit,
	modifier: Modifier = Modifier
) = Row(
	modifier = modifier
		.fillMaxWidth()
		.padding(top = 24.dp),
	horizontalArrangement = Arrangement.spacedBy(8.dp)
) {
	// Save and Repeat are passed enabled = false, so they draw at half alpha and never call onSave
	// or onRepeat.
	IconLabelButton(
		iconValue = IconValue(R.drawable.save),
		textValue = StringValue(R.string.asia_pay_save),
		onClick = onSave,
		modifier = Modifier.weight(1f),
		enabled = false
	)

	IconLabelButton(
		iconValue = IconValue(R.drawable.repeat),
		textValue = StringValue(R.string.asia_pay_repeat),
		onClick = onRepeat,
		modifier = Modifier.weight(1f),
		enabled = false
	)

	// Share is the only tile left enabled, so it is the only one that calls its callback.
	IconLabelButton(
		iconValue = IconValue(R.drawable.share),
		textValue = StringValue(R.string.asia_pay_share),
		onClick = onShare,
		modifier = Modifier.weight(1f)
	)
}

/**
 * Shows the credited amount, an "=" sign, the written-off amount and the exchange-rate line,
 * centred in one column.
 */
@Composable
fun AmountSummary(
	model: ChequeModel,
	modifier: Modifier = Modifier
) {
	// The highlight colour is used only for a RECEIVE that has SUCCESS status. Every other
	// direction and status combination gets the primary amount colour.
	val amountColor = if (model.type == MessageDirection.RECEIVE && model.status == OperationStatus.SUCCESS) {
		AppTheme.colors.positiveAmount
	} else {
		AppTheme.colors.amountPrimary
	}

	// amounts are in minor units: the whole part first, then the last two digits
	val amountText = buildAnnotatedString {
		// With amount 12345, the large span is "+" (RECEIVE only) followed by formatAmount(123).
		// The small span is ".45" plus a space and the currency.
		withStyle(
			SpanStyle(color = amountColor, fontSize = 40.sp)
		) { append(if (model.type == MessageDirection.RECEIVE) "+" else ""); append(formatAmount(model.amount / 100)) }

		// The amount's decimal string is zero-padded to two characters and the last two are taken,
		// so an amount below 10 minor units shows as "0.05" for 5. A negative
		// amount keeps its sign in the whole part.
		withStyle(SpanStyle(color = AppTheme.colors.textSecondary, fontSize = 20.sp)) { append("." + model.amount.toString().padStart(2, '0').takeLast(2) + " " + model.amountCurrency) }
	}

	// The write-off line has no sign prefix and is always coloured amountPrimary, whatever the
	// direction or status.
	val writeOffText = buildAnnotatedString {
		withStyle(SpanStyle(color = AppTheme.colors.amountPrimary, fontSize = 14.sp)) {
			append(formatAmount(model.writeOffAmount / 100))
		}

		withStyle(SpanStyle(color = AppTheme.colors.textSecondary, fontSize = 10.sp)) {
			// Same split as the main amount, with the same short-value behaviour: a write-off of 7
			// renders as "0.07".
			append("." + model.writeOffAmount.toString().padStart(2, '0').takeLast(2) + " " + model.writeOffAmountCurrency)
		}
	}

	Column(
		modifier = modifier.padding(top = 12.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(value = StringValue(amountText))
		Text(
			value = StringValue("="),
			style = AppTheme.typography.title,
			color = AppTheme.colors.textSecondary
		)
		Text(value = StringValue(writeOffText))
		Spacer(modifier = Modifier.height(8.dp))
		// The currency labels in this line are fixed text. model.rate is inserted between them as
		// is, without any formatting.
		Text(
			value = StringValue("1 RUB = " + model.rate + " UZS"),
			style = AppTheme.typography.textSmall,
			color = AppTheme.colors.textPrimary
		)
	}
}

/**
 * Collapsible card panel. The header row toggles a detail list showing the counterparty's card
 * number, country and bank.
 */
@Composable
fun CardDetails(
	model: ChequeModel,
	onExpand: () -> Unit,
	modifier: Modifier = Modifier
) {
	// Picks the counterparty's card: the receiver's for SEND and DEFAULT, the sender's for
	// RECEIVE. TransferDetails shows the opposite side.
	val cardNumber = when (model.type) {
		MessageDirection.SEND,
		MessageDirection.DEFAULT -> model.receiverCardNumber
		MessageDirection.RECEIVE -> model.senderCardNumber
	}

	// The flag lives in plain remember, so it resets to collapsed whenever this panel leaves
	// composition.
	var expanded by remember { mutableStateOf(false) }

	Column(
		modifier = modifier
			.padding(top = 24.dp)
			.padding(horizontal = 8.dp)
			.fillMaxWidth()
			.background(AppTheme.colors.cardBackground, AppTheme.shapes.medium)
	) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = null
				) {
					// onExpand fires on every tap, whether the panel is opening or closing. It
					// runs before the flag flips, so the callback is not told which way it went.
					onExpand()
					expanded = !expanded
				}
				.padding(16.dp),
			horizontalArrangement = Arrangement.SpaceBetween
		) {
			// The header label follows the same direction split as cardNumber. It is the
			// enrollment card label for SEND and DEFAULT, and the write-off card label for
			// RECEIVE.
			Text(
				value = StringValue(
					when (model.type) {
						MessageDirection.SEND,
						MessageDirection.DEFAULT -> R.string.asia_pay_enrollment_card
						MessageDirection.RECEIVE -> R.string.asia_pay_write_off_card
					}
				),
				style = AppTheme.typography.textLarge,
				color = AppTheme.colors.textPrimary
			)

			Icon(
				value = IconValue(
					if (expanded) R.drawable.chevron_up
					else R.drawable.chevron_down
				),
				modifier = Modifier.size(16.dp),
				tint = AppTheme.colors.iconTint
			)
		}

		// The detail rows exist only while expanded. AnimatedVisibility animates them in and out
		// rather than swapping them instantly.
		AnimatedVisibility(expanded) {
			Column(
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.padding(bottom = 16.dp),
				verticalArrangement = Arrangement.spacedBy(8.dp)
			) {
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					Text(
						value = StringValue(
							R.string.asia_pay_card_number
						),
						style = AppTheme.typography.textMedium,
						color = AppTheme.colors.textTertiary
					)
					// Masks the number to its first and last four characters. For example,
					// "8600123412345678" becomes "8600 ·· 5678".
					Text(
						value = StringValue(
							cardNumber.take(4) + " ·· " + cardNumber.takeLast(4)
						),
						style = AppTheme.typography.textMedium,
						color = AppTheme.colors.cardNumberText
					)
				}
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					Text(
						value = StringValue(
							R.string.asia_pay_country_of_manufacture
						),
						style = AppTheme.typography.textMedium,
						color = AppTheme.colors.textTertiary
					)
					Text(
						value = StringValue(
							(model.country)
						),
						style = AppTheme.typography.textMedium,
						color = AppTheme.colors.textPrimary
					)
				}
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					Text(
						value = StringValue(
							R.string.asia_pay_bank_name
						),
						style = AppTheme.typography.textMedium,
						color = AppTheme.colors.textTertiary
					)
					Text(
						value = StringValue(
							(model.bankName)
						),
						style = AppTheme.typography.textMedium,
						color = AppTheme.colors.textPrimary
					)
				}
			}
		}
	}
}

/**
 * Hosts the receipt in a bottom sheet. It is wrapped in AppThemeWrapper because every child reads
 * AppTheme colours, shapes and typography.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChequeDialog(
	onDismissRequest: () -> Unit,
	visible: Boolean,
	content: ChequeModel,
	onExpand: () -> Unit,
	onSave: () -> Unit,
	onRepeat: () -> Unit,
	onShare: (sheet: ShareSheet) -> Unit,
	modifier: Modifier = Modifier
) = AppThemeWrapper {
	// showSheet is kept separate from visible so the sheet stays composed while its hide animation
	// runs. The sheet leaves composition only after visible turns false.
	var showSheet by remember { mutableStateOf(false) }
	// skipPartiallyExpanded opens the sheet fully, with no half-height stop. confirmValueChange
	// accepts every state change, including a swipe to dismiss.
	val sheetState = rememberModalBottomSheetState(
		skipPartiallyExpanded = true,
		confirmValueChange = { true }
	)
	val captureController = rememberCaptureController()
	val coroutineScope = rememberCoroutineScope()

	// Keyed on visible, so the effect restarts on each change. Showing only sets the flag. Hiding
	// suspends in sheetState.hide() first and clears the flag afterwards.
	LaunchedEffect(visible) {
		if (visible) {
			showSheet = true
		} else {
			sheetState.hide()
			showSheet = false
		}
	}

	if (showSheet) {
		// onDismissRequest goes straight to the caller, which must set visible to false. That
		// triggers the hide branch and removes the sheet.
		ModalBottomSheet(
			onDismissRequest = onDismissRequest,
			sheetState = sheetState,
			containerColor = Color.Transparent,
			dragHandle = null,
			windowInsets = WindowInsets(0, 0, 0, 0)
		) {
			Column {
				// The container is transparent and has no drag handle or insets. All visible
				// chrome comes from ChequeContent's rounded surface.
				ChequeContent(
					model = content,
					onPrimaryClick = onExpand,
					onSecondaryClick = onSave,
					onTertiaryClick = onRepeat,
					onCloseClick = {
						coroutineScope.launch { onShare(captureController.capture()) }
					},
					modifier = modifier
				)
			}
		}
	}
}

/**
 * Lists the transaction number and the user's own card for this transfer. That is the sender's
 * card for SEND and DEFAULT, and the receiver's for RECEIVE.
 */
@Composable
fun TransferDetails(
	model: ChequeModel,
	modifier: Modifier = Modifier
) {
	// Holds a string resource id, not a name. For SEND and DEFAULT it is the write-off card label,
	// and for RECEIVE the enrollment card label.
	val receiverName = when (model.type) {
		MessageDirection.SEND,
		MessageDirection.DEFAULT -> R.string.asia_pay_write_off_card
		MessageDirection.RECEIVE -> R.string.asia_pay_enrollment_card
	}

	val transferCard = when (model.type) {
		MessageDirection.SEND,
		MessageDirection.DEFAULT -> model.senderCardName
		MessageDirection.RECEIVE -> model.receiverCardName
	}

	// Only the last four characters are kept. For example, "8600123412345678" becomes "5678",
	// shown after the card name as " ·· 5678".
	val transferCardNumber = when (model.type) {
		MessageDirection.SEND,
		MessageDirection.DEFAULT -> model.senderCardNumber.takeLast(4)
		MessageDirection.RECEIVE -> model.receiverCardNumber.takeLast(4)
	}

	Column(
		modifier = modifier
			.padding(top = 40.dp)
			.padding(horizontal = 8.dp),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween
		) {
			Text(
				value = StringValue(R.string.asia_pay_transfer_number),
				style = AppTheme.typography.textMedium,
				color = AppTheme.colors.textTertiary
			)
			Text(
				value = StringValue((model.transactionNumber)),
				style = AppTheme.typography.textMedium,
				color = AppTheme.colors.textPrimary
			)
		}
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween
		) {
			Text(
				value = StringValue(receiverName),
				style = AppTheme.typography.textMedium,
				color = AppTheme.colors.textTertiary
			)
			Text(
				value = StringValue(
					buildAnnotatedString {
						withStyle(SpanStyle(color = AppTheme.colors.textPrimary, fontSize = 12.sp)) {
							append(transferCard)
						}

						withStyle(SpanStyle(color = AppTheme.colors.cardNumberText, fontSize = 12.sp)) {
							append(" ·· $transferCardNumber")
						}
					}
				),
				style = AppTheme.typography.textMedium,
				color = AppTheme.colors.textPrimary
			)
		}
	}
}

/**
 * Shows a status chip, plus an explanation line for a cancelled transfer.
 */
@Composable
fun StatusMessage(
	status: OperationStatus,
	modifier: Modifier = Modifier
) {
	// Title and colours are computed for every status, including SUCCESS, but the block below
	// never reads them for SUCCESS.
	val title = when (status) {
		OperationStatus.SUCCESS,
		OperationStatus.DEFAULT -> StringValue("")
		OperationStatus.PROGRESS -> StringValue(R.string.asia_pay_transfer_in_progress)
		OperationStatus.CANCELLED -> StringValue(R.string.asia_pay_transfer_cancelled)
	}

	val description = when (status) {
		OperationStatus.SUCCESS,
		OperationStatus.DEFAULT,
		OperationStatus.PROGRESS -> null
		// Only CANCELLED has a description. Every other status yields null, so the second line is
		// skipped.
		OperationStatus.CANCELLED -> StringValue(R.string.asia_pay_transfer_cancelled_desc)
	}

	val textColor = when (status) {
		OperationStatus.SUCCESS,
		OperationStatus.DEFAULT -> AppTheme.colors.statusText
		OperationStatus.PROGRESS -> AppTheme.colors.statusText
		OperationStatus.CANCELLED -> AppTheme.colors.statusTextCancelled
	}

	val backgroundColor = when (status) {
		OperationStatus.SUCCESS,
		OperationStatus.DEFAULT -> AppTheme.colors.surface
		OperationStatus.PROGRESS -> AppTheme.colors.statusBackgroundProgress
		OperationStatus.CANCELLED -> AppTheme.colors.statusBackgroundCancelled
	}

	// SUCCESS draws nothing at all. DEFAULT still draws the column, with its empty title on the
	// surface background.
	if (status != OperationStatus.SUCCESS) {
		Column(
			modifier = modifier.padding(top = 8.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Text(
				value = title,
				modifier = Modifier
					.background(backgroundColor, AppTheme.shapes.small)
					.padding(horizontal = 8.dp, vertical = 2.dp),
				style = AppTheme.typography.textSmall,
				color = textColor
			)

			if (description != null) {
				Text(
					value = description,
					style = AppTheme.typography.textSmall,
					color = AppTheme.colors.textTertiary
				)
			}
		}
	}
}

/**
 * Arranges the receipt sections top to bottom. It maps its generic callbacks onto them: primary to
 * card expansion, secondary to Save, tertiary to Repeat, and onCloseClick to the Share tile.
 */
@Composable
fun ChequeContent(
    model: ChequeModel,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top padding is applied before the background. This leaves a 32dp transparent band above
    // the rounded surface inside the transparent sheet.
    Column(
        modifier = modifier
            .padding(top = 32.dp)
            .background(
                AppTheme.colors.surface,
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .padding(horizontal = 16.dp, vertical = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AmountSummary(model)
        StatusMessage(model.status)
        TransferDetails(model)
        CardDetails(model, onPrimaryClick)
        // Arguments are positional: onSecondaryClick, onTertiaryClick and onCloseClick fill
        // onSave, onRepeat and onShare in that order.
        ActionRow(onSecondaryClick, onTertiaryClick, onCloseClick)
    }
}
