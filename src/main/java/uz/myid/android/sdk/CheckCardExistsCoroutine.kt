package uz.myid.android.sdk

import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs

class CheckCardExistsCoroutine (
    private val executor: InstallmentIntentProcessor,
    private val cards: List<MyCardListItem>,
    private val cardId: Long,
){

    suspend fun execute() {
        val cardsResult = executor.creditRepository.getCards()
        // A failed card fetch ends here silently, with no state emitted and no navigation.
        if (cardsResult.isFailure) return

        val fetchedCards = cardsResult.getOrThrow()
        // No cards at all shows the empty state; with none passed in, the user goes on to pick a card
        when {
            fetchedCards.isEmpty() -> executor.emit(
                CardFlowEvent.StateUpdated(FormEvent.CardFlowState.NoCards),
            )

            // Reached only when the fetch returned cards; if cards were passed in, nothing
            // happens.
            cards.isEmpty() -> {
                executor.emit(CardFlowEvent.StateUpdated(FormEvent.CardFlowState.SelectCard))
                val params = InstallmentSelectCardArgs(cardId, emptyList())
                executor.navigate(UiState2.OpenSelectCard(params))
            }
        }
    }
}
