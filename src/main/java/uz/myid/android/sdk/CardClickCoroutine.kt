/*
 * Sends a card's chosen state to the cards service by its token: checked cards are checked, the
 * rest unchecked; the repository must be a CardsRepositoryImpl or the cast throws.
 */
package uz.myid.android.sdk

suspend fun handleCardClick(card: CardListItem, executor: CardsExecutor) {
  if (card.isChecked) {
    (executor.cardsRepository as CardsRepositoryImpl).cardsService.checkCard(
      CardEntity(card.cardToken)
    )
  } else {
    (executor.cardsRepository as CardsRepositoryImpl).cardsService.uncheckCard(
      CardEntity(card.cardToken)
    )
  }
}
