/*
 * Computes the next card-selection state from each message by copying the current one, changing
 * only the request status, the error message or the card list.
 */
package uz.myid.android.sdk

class MicroloanSelectCardReducer : Reducer<MicroloanSelectCardState, MicroloanSelectCardMessage> {

    override fun reduce(
        state: MicroloanSelectCardState,
        message: MicroloanSelectCardMessage
    ): MicroloanSelectCardState = with(state) { when (message) {
        MicroloanSelectCardMessage.LoadFailed ->
            copy(cardsRequestState = MicroloanSelectCardState.CardsRequestState.Failed)
        // Loading and failure change only the status, so a card list loaded earlier stays in
        // place.
        MicroloanSelectCardMessage.LoadingRequested ->
            copy(cardsRequestState = MicroloanSelectCardState.CardsRequestState.Loading)
        is MicroloanSelectCardMessage.ClearError ->
            copy(selectedCardErrorMessage = null)
        is MicroloanSelectCardMessage.CardsLoaded ->
            copy(cardList = message.cards, cardsRequestState = MicroloanSelectCardState.CardsRequestState.Succeeded)
    } }
}
