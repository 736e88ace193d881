/*
 * Immutable UI state for choosing a card for an installment product, with the cards and their
 * loading status.
 */
package uz.myid.android.sdk

data class InstallmentSelectCardState(
    val productId: Long,
    val cardList: List<MyCardListItem>,
    val cardsRequestState: CardsRequestState?,
    val excludedCardPanList: List<String>,
) {
    sealed interface CardsRequestState {
        object Idle : CardsRequestState
        object Loading : CardsRequestState
        object Failed : CardsRequestState
    }
}
