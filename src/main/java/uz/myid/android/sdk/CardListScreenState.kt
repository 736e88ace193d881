/*
 * Screen states for a card list: failed, loading, or loaded with its items.
 */
package uz.myid.android.sdk

sealed interface CardListScreenState {

    data object CardListFailed : CardListScreenState

    data object CardListLoading : CardListScreenState

    class CardList(
        list: List<MyCardListItem>
    ) : CardListScreenState {
        val items: List<MyCardListItem> = list
    }
}
