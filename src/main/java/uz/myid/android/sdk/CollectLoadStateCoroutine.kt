/*
 * Mirrors the paging adapter's refresh state onto the loading indicator.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.other.LoadingStatus

suspend fun NotificationsFragment.collectLoadState() {
    // Suspends for as long as the flow lives; only the refresh state is read, so append and
    // prepend loads change nothing.
    adapter.loadStateFlow.collectLatest { combinedLoadStates ->
        val refresh = combinedLoadStates.refresh
        when {
            refresh == LoadState.Loading -> {
                renderLoadingState(LoadingStatus.ViewState.Loading(null))
            }
            refresh is LoadState.Error -> {
                renderLoadingState(LoadingStatus.ViewState.ErrorWithAction())
            }
            refresh is LoadState.NotLoading -> {
                renderLoadingState(LoadingStatus.ViewState.Hidden.DEFAULT)
            }
        }
    }
}
