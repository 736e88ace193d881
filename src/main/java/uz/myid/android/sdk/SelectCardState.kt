/*
 * Holds the card-selection screen's cards, add-card flag and optional informer values;
 * cardsRequestState is null or Loading, Succeeded or Failed.
 */
package uz.myid.android.sdk

data class SelectCardState(
    val cardList: List<MyCardListItem>,
    val isAddCardEnabled: Boolean,
    val informerIcon: Int?,
    val informerText: Int?,
    val cardsRequestState: CardsRequestState?,
) {
    sealed interface CardsRequestState {
        data object Succeeded : CardsRequestState

        data object Failed : CardsRequestState

        data object Loading : CardsRequestState
    }
}
