/*
 * Compose pieces of the transfer main screen: a top bar, the sender and recipient rows, the amount
 * field with a currency suffix, the promo switch, a primary button and an info dialog. None of
 * them keeps state of its own. Each draws from the model or state it is given and reports taps
 * through lambdas, the recipient section as TransferEvent values passed to accept. Texts arrive
 * typed as Any and go through transferTextOf, which reads resources, so it only works inside
 * composition.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

/** The text of a top bar: a string, a string resource or a [TextResource]. */
sealed interface TopBarTitle {
    /**
     * Any lets a plain string, an Int resource id or a TextResource through; transferTextOf
     * decides how it is read, and an unknown type falls back to toString.
     */
    class Text(val text: Any) : TopBarTitle
}

/** A top bar with a back arrow and [title]. */
@Composable
fun TransferTopBar(title: TopBarTitle, modifier: Modifier = Modifier, onBack: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(painterResource(R.drawable.arrow_back), contentDescription = null)
        }
        // TopBarTitle has one subtype, so there is one branch; a new subtype needs its own branch
        // here.
        when (title) {
            is TopBarTitle.Text -> Text(text = transferTextOf(title.text), style = AppTheme.typography.body)
        }
    }
}

/**
 * The sender's card and the recipient: tapping either opens the user's cards to pick one, and the
 * recipient takes the focus that the screen asks for.
 */
@Composable
fun RecipientSection(
    state: TransferScreenState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    accept: (TransferEvent) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Null until a card is loaded; the row then shows the pick-a-card prompt in place of a
        // balance.
        val sender = state.senderState.balanceHolder
        PartyRow(
            label = stringResource(R.string.sender),
            value = sender?.let { holderAmountText(it) } ?: stringResource(R.string.pay_select_card),
            modifier = Modifier.clickable { accept(TransferEvent.OpenMyCardsForSend) },
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Only the event is sent; the executor's swap returns without a message when the
            // sender has no card or the recipient is neither a result source nor a picked own
            // card.
            IconButton(onClick = { accept(TransferEvent.SwapFromTo) }) {
                Icon(painterResource(R.drawable.repeat), contentDescription = null)
            }
        }
        // Each recipient state gives one line: an ellipsis while looking up, holder and card when
        // found, the balance of a picked own card, the error's message on failure (the prompt when
        // it has none), and the prompt for any other state.
        val recipient = when (val recipient = state.recipientState) {
            LoadingRecipient -> "…"
            is ReadyRecipient -> "${recipient.info.holder} ${recipient.info.card}"
            is SelectedRecipient -> holderAmountText(recipient.balanceHolder)
            is FailedRecipient -> recipient.error.message ?: stringResource(R.string.select_recipient)
            else -> stringResource(R.string.select_recipient)
        }
        // focusRequester comes before focusable so the screen's requester reaches this focus
        // target; every time the row gains focus, OnReceiverCardNumberFocused is sent.
        PartyRow(
            label = stringResource(R.string.recipient),
            value = recipient,
            modifier =
                Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) accept(TransferEvent.OnReceiverCardNumberFocused) }
                    .focusable()
                    .clickable { accept(TransferEvent.OpenMyCardsForReceive) },
        )
    }
}

@Composable
private fun PartyRow(label: String, value: String, modifier: Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = label, style = AppTheme.typography.body, color = AppTheme.colors.accent)
        Text(text = value, style = AppTheme.typography.body)
    }
}

/**
 * The amount is in minor units: a value of 150000 is shown as 1500.00 followed by the currency's
 * name.
 */
private fun holderAmountText(holder: AmountHolder): String =
    "${AmountFormat.format2(holder.amount.value / 100.0)} ${holder.amount.currency.name}"

/** What the amount field shows: its value, title, caption (an error or the commission) and loading. */
class AmountInputModel(
    val value: String,
    val title: Int,
    val text: AnnotatedString,
    val caption: Any?,
    val isError: Boolean,
    val isLoading: Boolean,
    val transformation: VisualTransformation,
    val keyboardType: KeyboardType,
    val singleLine: Boolean,
) {
    companion object {
        /**
         * Forwards every argument unchanged, in the constructor's order.
         */
        fun create(
            value: String,
            title: Int,
            text: AnnotatedString,
            caption: Any?,
            isError: Boolean,
            isLoading: Boolean,
            transformation: VisualTransformation,
            keyboardType: KeyboardType,
            singleLine: Boolean,
        ) = AmountInputModel(value, title, text, caption, isError, isLoading, transformation, keyboardType, singleLine)
    }
}

/** Shows the amount followed by its [currency]; the cursor stays within the typed digits. */
class AmountTransformation(private val currency: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // An empty field keeps the identity mapping, so the currency is never shown without
        // digits.
        if (text.isEmpty()) return TransformedText(text, OffsetMapping.Identity)
        // Captured so transformedToOriginal can clamp offsets to the typed text.
        val length = text.length
        val shown = AnnotatedString("${text.text} $currency")
        return TransformedText(
            shown,
            object : OffsetMapping {
                // The suffix only follows the digits, so every offset in the typed text is the
                // same in the shown text: in "12.5", offset 3 stays 3.
                override fun originalToTransformed(offset: Int): Int = offset

                // An offset inside the suffix is clamped to the end of the digits: for "12.5", a
                // tap at 7 maps back to 4, so the cursor never lands in the currency.
                override fun transformedToOriginal(offset: Int): Int = offset.coerceAtMost(length)
            },
        )
    }
}

/** The action at the end of an input field. */
sealed interface TrailingAction {
    /**
     * enabled goes to the IconButton; the icon is only drawn while the field is not loading.
     */
    class Icon(val onClick: () -> Unit, val icon: DrawableIcon, val enabled: Boolean) : TrailingAction
}

/** The amount field: [model]'s value, title and caption, red when in error, with [trailingAction]. */
@Composable
fun AmountInputField(
    model: AmountInputModel,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    trailingAction: TrailingAction? = null,
) {
    // supportingText stays null when there is no caption, so no caption is drawn.
    OutlinedTextField(
        value = model.value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(stringResource(model.title)) },
        supportingText = model.caption?.let { caption -> { Text(transferTextOf(caption)) } },
        isError = model.isError,
        visualTransformation = model.transformation,
        keyboardOptions = KeyboardOptions(keyboardType = model.keyboardType),
        singleLine = model.singleLine,
        trailingIcon = {
            when {
                // Loading wins over the action: the spinner takes the icon's place, so the action
                // cannot be tapped during a load; with neither, the slot stays empty.
                model.isLoading -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                trailingAction is TrailingAction.Icon ->
                    IconButton(onClick = trailingAction.onClick, enabled = trailingAction.enabled) {
                        Icon(trailingAction.icon.painter(), contentDescription = null)
                    }
            }
        },
    )
}

/** The commission-free promo: what is left of it, its details on tap, and a switch to use it. */
@Composable
fun PromoBlock(
    promoInfo: PromoInfo,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The whole row opens the details; the Switch takes its own taps for toggling.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The remaining promo is formatted with two decimals and its currency, and the result
        // fills the resource's format argument.
        Text(
            text =
                stringResource(
                    R.string.transfer_amount_of_transfers_without_commission,
                    "${AmountFormat.format2(promoInfo.value)} ${promoInfo.currency}",
                ),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.size(8.dp))
        // checked only mirrors isPromoUsing: the switch moves only after onCheckedChange leads to
        // a new PromoInfo.
        Switch(checked = promoInfo.isPromoUsing, onCheckedChange = onCheckedChange)
    }
}

/** A button's text, look and state. */
class ButtonModel(val text: Any, val style: ButtonStyle, val enabled: Boolean, val isLoading: Boolean) {
    companion object {
        fun create(text: Any, style: ButtonStyle, enabled: Boolean, isLoading: Boolean) = ButtonModel(text, style, enabled, isLoading)
    }
}

/** A button after [model]: a spinner while loading, and clicks only when enabled and not loading. */
@Composable
fun PrimaryButton(model: ButtonModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Disabled colours below reuse these at half their alpha, so an opaque colour at 1.0 becomes
    // 0.5.
    val background = model.style.backgroundColor()
    val content = model.style.contentColor()
    // While loading the button can still look enabled, but its clicks are dropped here.
    Button(
        onClick = { if (!model.isLoading) onClick() },
        modifier = modifier,
        enabled = model.enabled,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = background,
                contentColor = content,
                disabledContainerColor = background.copy(alpha = background.alpha * 0.5f),
                disabledContentColor = content.copy(alpha = content.alpha * 0.5f),
            ),
    ) {
        if (model.isLoading) {
            // Drawn in the content colour so the spinner matches the text it replaces.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = content, strokeWidth = 2.dp)
        } else {
            Text(text = transferTextOf(model.text), style = AppTheme.typography.body)
        }
    }
}

/** A dialog with [title] and [message], closed by its button or by tapping outside. */
@Composable
fun TransferInfoDialog(title: Any, message: Any, onDismiss: () -> Unit) {
    // Both the OK button and tapping outside call onDismiss; the dialog keeps showing until the
    // caller removes it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(transferTextOf(title)) },
        text = { Text(transferTextOf(message)) },
    )
}

/** The text of a string, a string resource, a [TextResource] or a [UiText]. */
@Composable
private fun transferTextOf(value: Any?): String =
    when (value) {
        // An Int is always read as a string resource id, TextResource and UiText.Res spread their
        // arguments into the format, and anything else falls back to toString.
        null -> ""
        is CharSequence -> value.toString()
        is Int -> stringResource(value)
        is TextResource -> stringResource(value.resId, *value.formatArgs)
        is UiText.Res -> stringResource(value.res, *value.args.toTypedArray())
        is UiText.Text -> value.text.text
        else -> value.toString()
    }
