/*
 * Progress phases; only Loading carries a fractional progress value.
 */
package uz.myid.android.sdk

sealed class ProgressState {
    data object Initializing : ProgressState()

    data class Loading(val progress: Float) : ProgressState()

    data object Finished : ProgressState()
}
