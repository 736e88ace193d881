/*
 * Closed set of three data-free load states, so a when over them can be exhaustive.
 */
package uz.myid.android.sdk

sealed interface LoadState3 {
    data object Idle : LoadState3
    data object Loading : LoadState3
    data object Error : LoadState3
}
