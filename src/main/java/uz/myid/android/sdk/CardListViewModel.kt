/*
 * Turns card-selection intents and actions into one-shot events or a card-loading coroutine. A
 * chosen card, an add-card request and an exit request each become an event sent through
 * sendEvent. LoadCards, whether it arrives as an intent or as an action, launches
 * CardListLoadCoroutine on the view model's scope with the excluded PAN list from the current
 * state.
 */
package uz.myid.android.sdk

class CardListViewModel(
    private val cardRepository: CardRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel3<CardState2, CardSelectAction, CardAction>() {

    override fun handleIntent(intent: CardSelectAction) {
        when (intent) {
            is CardSelectAction.CardSelected -> {
                sendEvent(InstallmentAddCardEvent.CardSelected(AddNewCardResultAlt(intent.card)))
            }

            CardSelectAction.AddNewCard -> {
                sendEvent(InstallmentAddCardEvent.AddCardResult(AddCardResultData))
            }

            CardSelectAction.ExitInstallmentAddCardScreen -> {
                sendEvent(InstallmentAddCardEvent.ExitAddCard)
            }

            CardSelectAction.LoadCards -> {
                // Precondition: the current state must be an InstallmentSelectCardState; any other
                // CardState2 makes this cast throw ClassCastException, and the same holds in
                // handleAction.
                val currentState = currentState() as InstallmentSelectCardState
                CoroutineLauncher.launch(
                    scope = scope,
                    coroutine = CardListLoadCoroutine(
                        viewModel = this,
                        excludedCardPanList = currentState.excludedCardPanList,
                    ),
                )
            }
        }
    }

    /**
     * Duplicates the LoadCards branch of handleIntent, so both entry points start the same load
     * with the same exclusions.
     */
    override fun handleAction(action: CardAction) {
        when (action) {
            CardAction.LoadCards -> {
                val currentState = currentState() as InstallmentSelectCardState
                CoroutineLauncher.launch(
                    scope = scope,
                    coroutine = CardListLoadCoroutine(
                        viewModel = this,
                        excludedCardPanList = currentState.excludedCardPanList,
                    ),
                )
            }
        }
    }
}
