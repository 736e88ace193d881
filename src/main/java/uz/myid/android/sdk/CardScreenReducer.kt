/*
 * Computes the next full card screen state from the current one and an incoming message. Each
 * branch copies the current state and changes only the fields that message affects, so every other
 * field carries over unchanged.
 */
package uz.myid.android.sdk

class CardScreenReducer : BaseReducer<FullCardScreenState, CardScreenState> {
    override fun reduce(
        currentState: FullCardScreenState,
        message: CardScreenState
    ): FullCardScreenState {
        return when (message) {
            // Refresh resets the currency to Default, puts the data into a Loading state with no
            // payload and clears the cards.
            CardScreenState.Refresh -> {
                currentState.copy(
                    currencyType = FullCardScreenState.CurrencyType.Default,
                    dataState = DataState.Loading(null),
                    cards = emptyList()
                )
            }

            is CardScreenState.DataStateChanged -> {
                // Any data state change also empties the card list, so cards from an earlier
                // CardsLoaded are lost if this message follows it.
                currentState.copy(
                    dataState = message.dataState,
                    cards = emptyList()
                )
            }

            is CardScreenState.CardsLoaded -> {
                // The data state is left untouched here, so a screen still in Loading stays there
                // until a separate DataStateChanged arrives.
                currentState.copy(
                    totalCount = message.totalCount,
                    cards = message.cards
                )
            }

            CardScreenState.LoadFailed -> {
                currentState.copy(
                    dataState = DataState.Error(),
                    cards = emptyList()
                )
            }

            CardScreenState.HideSheet -> {
                currentState.copy(
                    sheetState = FullCardScreenState.SheetState.Hidden
                )
            }

            // Expanding the sheet also sets the currency back to Unselected, while hiding it
            // leaves the currency as it was.
            CardScreenState.ExpandSheet -> {
                currentState.copy(
                    currencyType = FullCardScreenState.CurrencyType.Unselected,
                    sheetState = FullCardScreenState.SheetState.Expanded
                )
            }
        }
    }
}
