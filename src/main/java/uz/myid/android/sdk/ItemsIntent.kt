/*
 * Sealed intent hierarchy whose only member is the FetchItems object.
 */
package uz.myid.android.sdk

sealed interface ItemsIntent {
    data object FetchItems : ItemsIntent
}
