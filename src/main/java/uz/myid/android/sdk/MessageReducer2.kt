/*
 * Reducer for the select-card screen that derives the next state by copying the current one.
 */
package uz.myid.android.sdk

class MessageReducer2 : Reducer<SelectCardState, SelectCardMessage> {
    override fun reduce(state: SelectCardState, message: SelectCardMessage): SelectCardState = state.f(message)

    private fun SelectCardState.f(msg: SelectCardMessage): SelectCardState {
        // Only Loading and Loaded are handled; any other message throws SdkRuntimeException.
        return when (msg) {
            // Loading clears any previous cards while the request runs.
            SelectCardMessage.Loading -> {
                copy(
                    cardList = emptyList(),
                    cardsRequestState = SelectCardState.CardsRequestState.Loading
                )
            }

            is SelectCardMessage.Loaded -> {
                // Loaded replaces the list and marks the request as succeeded.
                copy(
                    cardList = msg.cards,
                    cardsRequestState = SelectCardState.CardsRequestState.Succeeded
                )
            }

            else -> throw SdkRuntimeException(0)
        }
    }

}
