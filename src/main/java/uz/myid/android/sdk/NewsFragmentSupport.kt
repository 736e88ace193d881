package uz.myid.android.sdk

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel
import uz.gallenex.uikit.view.other.LoadingStatus

// What the news screen (NewsFragment) calls, written from its calls.

/** Goes the news screen's way [directions] through its navigation controller. */
fun NewsFragment.callManager(directions: NavDirections) = findNavController().navigate(directions)

/** The news card's tap: [listener] is handed the tapped news. */
fun NotificationAdapter.setItemClickListener(listener: (StaticNotificationModel) -> Unit) {
    itemClickListener = listener
}

/**
 * The news list's loading as the screen's loading status shows it, as the notifications list does
 * (CollectLoadStateCoroutine): only the refresh state drives it.
 */
suspend fun NewsFragment.collectLoadState(
    states: Flow<CombinedLoadStates>,
    render: (LoadingStatus.ViewState) -> Unit
) {
    states.collectLatest { combinedLoadStates ->
        when (val refresh = combinedLoadStates.refresh) {
            LoadState.Loading -> render(LoadingStatus.ViewState.Loading(null))
            is LoadState.Error -> render(LoadingStatus.ViewState.ErrorWithAction())
            is LoadState.NotLoading -> render(LoadingStatus.ViewState.Hidden.DEFAULT)
        }
    }
}
