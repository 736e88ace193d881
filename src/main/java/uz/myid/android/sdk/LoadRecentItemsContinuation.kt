/*
 * Loads recent merchants after dispatching a loading state; a failed fetch yields an empty list.
 */
package uz.myid.android.sdk

internal suspend fun RecentItemsExecutor.loadRecentItems() {
    dispatch(SearchState.RecentRequestLoading)
    val result = merchantRepository.getRecentMerchants()
    val merchants = result.getOrDefault(emptyList())
    // The cast throws if the current state is not a SearchScreenState.
    val oldStatus = (currentState() as SearchScreenState).status
    // Only LOADING_RECENT_ITEMS becomes IDLE; any other status set during the fetch is kept.
    val newStatus = if (oldStatus == SearchStatus.LOADING_RECENT_ITEMS) SearchStatus.IDLE else oldStatus
    dispatch(SearchState.UpdateRecentItems(merchants, newStatus))
}
