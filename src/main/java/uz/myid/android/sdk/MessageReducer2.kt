package uz.myid.android.sdk

class MessageReducer2 : P14<SelectCardState, SelectCardMessage> {
    /**
     * Loading clears the old list; a loaded message replaces the list and marks success.
     */
    override fun SelectCardState.f(msg: SelectCardMessage): SelectCardState {
        return when (msg) {
            SelectCardMessage.LoadingStarted -> {
                copy(
                    cardList = null,
                    cardsRequestState = SelectCardState.CardsRequestState.Loading
                )
            }

            is SelectCardMessage.CardsLoaded -> {
                copy(
                    cardList = msg.cards,
                    cardsRequestState = SelectCardState.CardsRequestState.Succeeded
                )
            }

            else -> throw SdkRuntimeException(0)
        }
    }

}
