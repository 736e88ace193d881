/*
 * Sealed set of card actions, whose only member requests fetching cards.
 */
package uz.myid.android.sdk

sealed interface CardsAction {

    data object FetchCards : CardsAction
}
