/*
 * Turns transfer-screen intents into navigation events and one-off effects, and ignores any intent
 * it does not match. Quick actions are matched by id. Submitting only a card number opens the card
 * transfer with an empty name and no SIM id.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.data.model.quickaction.BetweenMyCards
import uz.gallenex.feature.transactions.main.data.model.quickaction.CurrencyExchange
import uz.gallenex.feature.transactions.main.data.model.quickaction.PaymentByRequisites

internal class TransactionIntentReducer : BaseMVIViewModel() {

    override fun handleIntent(intent: CardsEvent) {
        when (intent) {
            is CardsEvent.QuickActionSelected -> {
                // An id that matches none of the three quick actions leads to no navigation.
                when (intent.quickActionId) {
                    BetweenMyCards.id -> navigateTo(NavEvent.OpenBetweenMyCardsScreen)
                    CurrencyExchange.id -> navigateTo(NavEvent.OpenCurrencyExchangeScreen)
                    PaymentByRequisites.id -> navigateTo(NavEvent.OpenPaymentByRequisitesScreen)
                }
            }

            CardsEvent.NavigateToScanCardScreen -> navigateTo(NavEvent.NavigateToScanCardScreen)

            is CardsEvent.CardNumberAndFioSubmitted -> {
                // Needs uiState to be a TransactionsMainState; otherwise the cast fails, and first
                // throws NoSuchElementException when no chip is selected.
                val selectedSimPosition = (uiState as TransactionsMainState).chipListModel.chipLisItem
                    .first { it.state == StateColor.SelectedStateColor }
                val simNumber = selectedSimPosition.id

                // The keyboard-hide effect is sent before the navigation event.
                sendEffect(TransactionsMainEffect.HideKeyboard)
                navigateTo(NavEvent.OpenCardTransfer(intent.cardNumber, intent.fio, simNumber))
            }

            is CardsEvent.OpenRecipientList -> {
                navigateTo(NavEvent.OpenRecipientList)
            }


            is CardsEvent.CardNumberSubmitted -> navigateTo(
                NavEvent.OpenCardTransfer(
                    intent.cardNumber,
                    "",
                    null
                )
            )

            else -> Unit
        }
    }
}
