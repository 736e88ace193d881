/*
 * Turns transfer-screen actions into card-filtering coroutines, and reacts to a new sender by
 * reconciling its currency with the recipient's. handleAction builds a CardFilter and passes it to
 * FilterCardsCoroutine through scope.intentLauncher. handleIntent reads the current recipient
 * state and may clear the recipient. For a wallet sender it then only requests an operation-day
 * check; for any other sender it updates the sender and requests a recalculation.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.CardTokenFilter
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.card.NotInstallmentCardFilter
import uz.gallenex.common.card.manager.filter.card.allOf
import uz.gallenex.common.card.manager.filter.card.not

internal class CardActionExecutor(
    private val cardManager: CardSource
) : BaseViewModel3<TransferScreenState, TransferEvent, TransferAction>() {
    override fun handleAction(action: TransferAction) {
        when (action) {
            is TransferAction.FetchSenderAction -> {
                scope.intentLauncher(
                    request = FilterCardsCoroutine(
                        viewModel = this,
                        filter = FetchSenderRequest(
                            action = action
                        )
                    ),
                )
            }

            is TransferAction.FetchSenderMaxAmountAction -> {
                // The base set is active, non-installment cards; the recipient's holder type may
                // narrow it further.
                var filter: CardFilter =
                    allOf(ActiveCardFilter(), NotInstallmentCardFilter)
                // Any holder other than a card or wallet leaves the base filter unchanged.
                when (val recipientHolder = action.recipientBalanceHolder) {
                    is AbstractCard -> {
                        // The recipient card itself is excluded by its token, so it is never
                        // offered as the sender, and only cards in the recipient's currency
                        // remain.
                        filter = filter and !CardTokenFilter(
                            token = recipientHolder.token
                        ) and CurrencyCardFilter(
                            currencyCode = recipientHolder.amount.currencyCode
                        )
                    }

                    is AbstractWallet -> {
                        filter = filter and CurrencyCardFilter(
                            currencyCode = recipientHolder.amount.currencyCode
                        )
                    }

                    else -> {}
                }
                scope.intentLauncher(
                    request = FilterCardsCoroutine(
                        viewModel = this,
                        filter = filter
                    ),
                )
            }

            else -> {}
        }
    }

    override fun handleIntent(intent: TransferEvent) {
        when (intent) {
            is TransferEvent.UpdateSenderEvent -> {
                val senderCurrency: Currency = intent.sender.amount.currencyCode
                // Bank and selectable recipients count as UZS. An "other" recipient takes the
                // sender's own currency only for the MASTER_CARD or MASTERCARD brand, so for those
                // the currency check never clears the recipient.
                val recipientCurrency: Currency = when (val recipientState =
                    currentState().recipientState) {
                    is RecipientBank, is RecipientSelectable -> Currency.UZS
                    is RecipientMySelf -> recipientState.balanceHolder.amount.currencyCode
                    is RecipientOther -> when {
                        recipientState.brand in listOf("MASTER_CARD", "MASTERCARD") -> intent.sender.amount.currencyCode
                        else -> Currency.UZS
                    }
                }
                // Example: a USD sender with a RecipientBank recipient (UZS) clears the recipient,
                // then continues below.
                if (senderCurrency != recipientCurrency) emitIntent(intent = ScreenIntent.RecipientClear)
                // For wallets, neither UpdateSender nor CalculationAction is emitted here; only
                // the operation-day check with notify = true is requested.
                if (intent.sender is AbstractWallet) {
                    emitAction(
                        action = TransferAction.CheckOperationDayAction(
                            wallet = intent.sender,
                            notify = true
                        )
                    )
                    return
                }
                emitIntent(
                    intent = ScreenIntent.UpdateSender(
                        sender = intent.sender
                    )
                )
                // Emitted after UpdateSender, so the calculation request follows the sender
                // change.
                emitAction(action = TransferAction.CalculationAction)
            }

            else -> {}
        }
    }
}
