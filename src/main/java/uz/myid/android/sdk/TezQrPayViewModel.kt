/*
 * Drives a QR payment screen: intents from the UI become events that update state, or effects for
 * one-off navigation and dialogs. The pay button is relabelled and enabled from the current state,
 * tapping it sends the chosen card and the QR code to the check endpoint, and a card returned by
 * the picker becomes the new sender in the from/to model. Card lists come from the card manager
 * filtered to active UZS cards of the UZ_CARD scheme, both on the LoadCards action and five
 * seconds after a successful check.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.card.BrandCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilters
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilters
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.anormobile.retail.R

class TezQrPayViewModel(
    val cardManager: CardManager,
    val qrPayRestService: QrPayApi,
    val args: TezQrPayArgs,
    resourceManager: ResourceManager
) : BaseViewModel<TezQrPayState, TezQrPayIntent, TezQrPayEvent, TezQrPayEffect, TezQrPayAction>() {

    /**
     * Arguments for the card picker opened by OnSenderClick: only UZS cards of the UZ_CARD scheme,
     * EmptyWalletFilter passed through WalletFilters.reverse for wallets, and adding a card
     * allowed.
     */
    val initialState = CardSelectArgs(
        toolbarTitle = resourceManager.getString(R.string.write_off_account),
        cardFilterArgs = CardFilters.and(
            CurrencyCardFilter(Currency.UZS),
            BrandCardFilter(CardScheme.UZ_CARD)
        ),
        walletFilterArgs = WalletFilters.reverse(EmptyWalletFilter),
        allowAddCard = true
    )

    override fun handleIntent(intent: TezQrPayIntent) {
        when (intent) {
            TezQrPayIntent.OnPayButtonStateChange -> {
                val state = currentState
                val amount = state.amountModel
                // Text is either a plain string resource id or the runMap result that pairs the
                // amount-format resource with the formatted amount, hence Any.
                val text: Any = if (amount == null) {
                    R.string.payments_pay_button_text
                } else {
                    runMap(
                        R.string.payments_pay_button_text_with_amount,
                        amount.formatAmount()
                    )
                }
                invokeEvent(
                    TezQrPayEvent.PayButtonChanged(
                        state.payButton.copy(
                            text = text,
                            enabled = state.isFilledProperly()
                        )
                    )
                )
            }

            TezQrPayIntent.OnPayButtonClick -> {
                val state = currentState
                // With no card in receiverModel the click does nothing; otherwise the check runs
                // in the view model scope so handleIntent returns at once.
                val card = state.receiverModel
                if (card != null) {
                    scope.launch {
                        checkQr(args.qrCode, card)
                    }
                }
            }

            TezQrPayIntent.OnSenderClick -> {
                setEffect(TezQrPayEffect.ShowArgsEffect(initialState))
            }

            TezQrPayIntent.OnReceiverClick -> {
                invokeEvent(TezQrPayEvent.OpenRecipientInfoDialog)
            }

            is TezQrPayIntent.ResultEvent -> {
                val state = currentState
                // A null or non-card result gives an empty placeholder sender instead of a card.
                val card = intent.result as? AbstractCard<*>
                val sender = if (card == null) {
                    FromToItem.Placeholder(CardUiModel.empty())
                } else {
                    FromToItem.Card(CardUiModel.from(card))
                }
                invokeEvent(
                    TezQrPayEvent.CardFromToSelected(
                        card,
                        FromToFactory.create(
                            attoState = state.fromToModel,
                            sender = sender
                        )
                    )
                )
            }

            TezQrPayIntent.ExitScreen -> {
                setEffect(TezQrPayEffect.ExitScreenEffect)
            }

            TezQrPayIntent.OnRecipientInfoDialogClose -> {
                invokeEvent(TezQrPayEvent.CloseRecipientInfoDialog)
            }

            is TezQrPayIntent.OnMagnetClick,
            TezQrPayIntent.OnClearAmountClick,
            TezQrPayIntent.NoOp -> Unit
        }
    }

    /**
     * Other actions are ignored.
     */
    override fun handleAction(action: TezQrPayAction) {
        if (action == TezQrPayAction.LoadCards) {
            scope.launch {
                loadActiveCards()
            }
        }
    }

    suspend fun checkQr(qrCode: String, card: AbstractCard<*>) {
        invokeEvent(TezQrPayEvent.Loading)
        qrPayRestService.check(CheckQrRequest(card.id, qrCode))
            .onSuccess { response ->
                invokeEvent(TezQrPayEvent.LoadingFinished)
                // A success without data stops here after LoadingFinished, showing nothing and
                // skipping the reload; the return leaves checkQr because Result.onSuccess is
                // inline.
                val data = response.data ?: return
                setEffect(TezQrPayEffect.ShowCheck(data, args.qrCode))
                // Keep the check visible for a while before refreshing the card list
                delay(5000L)
                loadActiveCards()
            }
            .onFailure { error ->
                invokeEvent(TezQrPayEvent.LoadingFailed)
                // A failure only reports its message; the card list is not reloaded.
                setEffect(TezQrPayEffect.ShowError(error.message))
            }
    }

    suspend fun loadActiveCards() {
        val currencyFilter = CurrencyCardFilter(Currency.UZS)
        val cardTypeFilter = BrandCardFilter(CardScheme.UZ_CARD)
        val activeCardFilter = ActiveCardFilter()

        // Same currency and scheme filters as the picker, plus active cards only; every list the
        // card manager emits is sent as CardsLoaded.
        actionFlow(cardManager.observeCards(
            CardFilters.and(currencyFilter, cardTypeFilter).and(activeCardFilter)
        )) { cards ->
            invokeEvent(TezQrPayEvent.CardsLoaded(cards))
        }
    }
}
