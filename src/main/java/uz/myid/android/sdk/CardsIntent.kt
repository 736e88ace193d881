/*
 * Sealed intent type whose only variant asks for the cards to load.
 */
package uz.myid.android.sdk

sealed interface CardsIntent {
    data object LoadCards : CardsIntent
}
