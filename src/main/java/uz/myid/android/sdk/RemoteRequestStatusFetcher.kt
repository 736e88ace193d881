package uz.myid.android.sdk

class RemoteRequestStatusFetcher(private val executor: InternationalTransactionsRequestExecutor) {
    suspend fun fetch() {
        // A failure is ignored and nothing is dispatched. Any other result is cast to
        // RemoteRequestStatusResponse2, and a different type would throw ClassCastException.
        when (val result = executor.repository.remoteRequestStatus()) {
            is Result2.Failure -> Unit
            else -> executor.dispatch(AsiaPayBottomSheetState.SheetState((result as RemoteRequestStatusResponse2).requestStatus))
        }
    }
}
