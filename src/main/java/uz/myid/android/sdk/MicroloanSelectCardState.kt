/*
 * Immutable state for choosing cards for a product. It holds the selected card ids, the card list,
 * an optional error message and the status of the card request, which may also be null.
 */
package uz.myid.android.sdk

data class MicroloanSelectCardState(
    val productId: Long,
    val selectedCardsIds: List<String>,
    val cardList: List<MyCardListItem>,
    val cardsRequestState: CardsRequestState?,
    val selectedCardErrorMessage: String?,
    val forAutoPayment: Boolean
) {
    sealed interface CardsRequestState {
        data object Loading : CardsRequestState
        data object Failed : CardsRequestState
        data object Succeeded : CardsRequestState
    }
}
