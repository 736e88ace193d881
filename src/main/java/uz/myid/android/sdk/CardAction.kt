/*
 * Defines card actions; LoadCards is the only one, a singleton object.
 */
package uz.myid.android.sdk

sealed interface CardAction {
    data object LoadCards: CardAction
}
