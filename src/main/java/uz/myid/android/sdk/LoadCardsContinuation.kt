/*
 * Turns a card-loading result into executor events. Each branch rebuilds the from side of the
 * current fromToType through createWithLatest and emits CardFromToSelected. On success it also
 * emits the full card list, and on failure it also sends an effect.
 */
package uz.myid.android.sdk

fun applyCardsResult(state: CardLoadResult, executor: TezQrPayExecutor) {
    // This is read once, before any emit, so every branch builds on the state as it was when the
    // call began.
    val oldState = executor.currentState()

    when (state) {
        is CardLoadResult.Success -> {
            // Preselect the card with the largest amount.
            val selectedCard = state.cards.maxByOrNull { it.amount.value }

            // maxByOrNull yields null for an empty list, so zero cards fall back to the
            // installment list. When amounts are equal, the first card wins.
            val newToState = if (selectedCard != null) {
                DataState(data = selectedCard.toCardUiModel())
            } else {
                ListState(items = createInstallmentSelectArgs())
            }

            val updatedState = oldState.fromToType.createWithLatest(
                from = newToState
            )

            executor.emit(
                CardFromToSelected(
                    card = selectedCard,
                    uiState = updatedState
                )
            )

            // This is emitted after the selection, so the chosen card reaches the executor before
            // the whole list does.
            executor.emit(
                CardsLoaded(cards = state.cards)
            )
        }
        is CardLoadResult.Failure -> {
            val updatedState = oldState.fromToType.createWithLatest(
                from = ListState(items = createInstallmentSelectArgs())
            )

            executor.emit(
                CardFromToSelected(
                    card = null,
                    uiState = updatedState
                )
            )

            executor.sendEffect(
                UrlEffect(url = state.error.message)
            )
        }
        is CardLoadResult.Loading -> {
            val updatedState = oldState.fromToType.createWithLatest(
                from = LoadingState
            )

            executor.emit(
                CardFromToSelected(
                    card = null,
                    uiState = updatedState
                )
            )
        }
    }
}
