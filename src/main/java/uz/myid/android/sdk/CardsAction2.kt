/*
 * Sealed action set with one member, LoadCards, so an exhaustive when needs only one branch.
 */
package uz.myid.android.sdk

sealed interface CardsAction2 {

    data object LoadCards : CardsAction2
}
