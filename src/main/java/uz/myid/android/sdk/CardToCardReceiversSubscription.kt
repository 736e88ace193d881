package uz.myid.android.sdk

// Submits the viewModel's paging data to the recent cards adapter, if it exists
suspend fun CardToCardFragment.CardToCardReceiversSubscription() {
    // Does nothing when the adapter does not exist, for example before the view is created.
    val adapter = recentCardsAdapter ?: return
    val lifecycle = lifecycle
    val viewModel = viewModel
    adapter.submitData(
        lifecycle,
        viewModel.pagingData.collectPagingData()
    )
}
