package uz.myid.android.sdk

/**
 * Posts Loading, fetches saved payments, then posts Loaded with them, or Error if the fetch fails.
 */
private suspend fun FavouritePayExecutor.loadSavedPaymentsCoroutine() {
    postState(PaymentsState.Loading)
    val result = repository.savedPayments()
    result.onSuccess { payments ->
        postState(PaymentsState.Loaded(payments))
    }.onFailure {
        postState(PaymentsState.Error)
    }
}
