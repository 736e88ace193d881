/*
 * Three-state load result, where out T lets Loading and Error fit any type.
 */
package uz.myid.android.sdk

sealed class LoadState<out T> {
    data object Loading : LoadState<Nothing>()
    data object Error : LoadState<Nothing>()
    data class Success<T>(val data: T) : LoadState<T>()
}
