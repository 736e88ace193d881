/*
 * Sealed card action type whose only member is the GetCards request.
 */
package uz.myid.android.sdk

sealed interface CardsAction3 {
    data object GetCards : CardsAction3
}
