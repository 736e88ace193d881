/*
 * Extends ViewModelStateProvider with a viewModel property of type ViewModelState.
 */
package uz.myid.android.sdk

interface ScreenViewModelProvider : ViewModelStateProvider {
    val viewModel: ViewModelState
}
