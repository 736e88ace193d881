/*
 * Handles the transfer screen. Opening it loads the sender and recipient from the argument or
 * fetches a UZS sender, and balance refreshes run as launched jobs. User events become screen
 * effects, chiefly the amount text. That text is either the largest amount the balance covers
 * after commission, or the typed value cut to at most 12 integer digits and two decimals. Swapping
 * makes the recipient's card the sender and the sender's card a transfer to oneself, then asks for
 * a new calculation.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import java.math.RoundingMode
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument

internal class TransferMainViewModel(
    private val cardManager: CardSource,
    private val walletManager: WalletRepository2,
    private val argument: TransferMainArgument
) : BaseViewModel3<TransferScreenState, TransferEvent, TransferAction, ScreenIntent>() {
    override fun handleAction(action: TransferAction) {
        when (action) {
            is TransferAction.OpenTransferMainAction -> {
                val arg = action.argument
                arg.sourceArgument?.let {
                    CoroutineLauncher.launch(scope, job = LoadArgumentJob(null, it, this))
                }

                // Without a source argument the sender is fetched in UZS instead.
                if (arg.sourceArgument == null) sendAction(TransferAction.FetchSenderAction(currency = Currency.UZS))

                arg.destinationArgument?.let {
                    CoroutineLauncher.launch(scope, job = LoadSecondArgumentJob(null, it, this))
                }

                sendAction(TransferAction.CalculationAction)
            }

            is TransferAction.RefreshCardBalanceAction -> {
                val senderState = state().senderState
                CoroutineLauncher.launch(scope, job = RefreshCardBalanceCoroutine(this, senderState, null))
            }
        }
    }

    override fun handleIntent(intent: TransferEvent) {
        when (intent) {
            is TransferEvent.MagnetEvent -> {
                val current = state()
                val commissionPercent = current.commission
                // Balance is held in hundredths, so 150000 becomes 1500.0; a missing balance
                // counts as 0.
                val balance = current.senderState.balanceHolder?.amount?.value ?: 0L
                val balanceInSum = balance.toDouble() / 100.0
                // Full balance is offered when there is no commission or an active promo still
                // covers it. Otherwise the amount plus its commission must fit, so 1250.00 at 25%
                // gives 1000.00.
                val maxAmount = if (
                    commissionPercent <= 0.0 ||
                    (commissionPercent > 0.0 && current.isPromoUsing && balanceInSum <= current.remainingPromo)
                ) {
                    balanceInSum
                } else {
                    balanceInSum / ((commissionPercent / 100.0) + 1)
                }
                // Cut, not rounded, to whole tiyin so that the amount and its commission stay within the
                // balance; toPlainString writes a dot separator, which the amount parser below splits on.
                val formatted = BigDecimal.valueOf(maxAmount).setScale(2, RoundingMode.DOWN).toPlainString()
                sendEffect(ScreenIntent.UpdateAmount(formatted))
            }

            is TransferEvent.SwapFromToEvent -> {
                // Swapping needs a sender with a known balance and a Recipient4 recipient holding
                // a result; otherwise the event is ignored.
                val senderState1 = state().senderState.takeIf { it.balanceHolder != null } ?: return
                val balanceHolder = senderState1.balanceHolder ?: return
                val senderState2 = state().recipientState as? Recipient4 ?: return
                val result = senderState2.result ?: return
                val sender = SenderState(result)
                val recipient = RecipientMySelf(rightCard = balanceHolder)

                sendEffect(ScreenIntent.TransferRoute(senderState1 = sender, recipientState1 = recipient))
                sendAction(TransferAction.CalculationAction)
            }

            is TransferEvent.TransferAmountChangedEvent -> {
                val eventValue = intent.value
                // Empty input or a lone dot clears the field.
                if (eventValue.isBlank() || eventValue == ".") {
                    sendEffect(ScreenIntent.UpdateAmount(""))
                    return
                }

                // Leading zeros drop through toLong, for example "007.5" becomes "7.5"; digits too
                // long for a long are cut to the limit length; anything else unparsable becomes "0".
                val split = eventValue.split(".")
                val number = split[0].toLongOrNull()
                    ?: split[0].takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
                        ?.trimStart('0')?.take(BILLION.toString().length - 1)?.toLongOrNull()
                    ?: 0L
                val trueNumber = number.toString()
                val decimals = split.getOrElse(1) { "" }
                val builder = StringBuilder().apply {
                    // Dropping the trailing digits keeps an input that reaches the limit below it, so
                    // typing past 999999999999 has no effect.
                    append(if (number >= BILLION) trueNumber.take(BILLION.toString().length - 1) else trueNumber) // remove extra digits if 1 000 000 000 000 UZS limit reached

                    // Only the first two dot-split parts are used: "12.345" gives "12.34", "5."
                    // keeps its trailing dot because the split has two parts, and "1.2.3" becomes
                    // "1.2".
                    if (split.size > 1) {
                        append(".")
                        if (decimals.isNotEmpty()) {
                            append(decimals.take(2))
                        }
                    }
                }
                val newValue = builder.toString()
                sendEffect(ScreenIntent.UpdateAmount(newValue))
            }

            is TransferEvent.UpdatePromoUsingEvent -> sendEffect(ScreenIntent.UpdatePromoUsing)
            // Same refresh as RefreshCardBalanceAction, using the sender state at the time of the
            // event.
            TransferEvent.RefreshCardBalanceEvent -> {
                val senderState = state().senderState
                CoroutineLauncher.launch(scope, job = RefreshCardBalanceCoroutine(this, senderState, null))
            }
        }
    }

    companion object {
        /**
         * Its string has 13 digits, so the integer part is cut to 12.
         */
        private const val BILLION = 1_000_000_000_000L
    }
}
