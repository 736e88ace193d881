/*
 * Sealed command type whose only case, FetchItems, carries no data.
 */
package uz.myid.android.sdk

sealed interface FetchCommand {
    data object FetchItems : FetchCommand
}
