package uz.myid.android.sdk

/** A request's progress as the screens observe it (RepayCreditViewModel.loading). */
object Loading {
    sealed interface LoadingState {
        data object Loading : LoadingState
        data object Success : LoadingState
        data object Error : LoadingState
    }
}
