/*
 * Asks the repository for the remote request status. On failure it does nothing; on success it
 * sends that status to the executor as a sheet state.
 */
package uz.myid.android.sdk

internal class RemoteRequestStatusFetcher(private val executor: InternationalTransactionsRequestExecutor) {
    suspend fun fetch() {
        val result = executor.repository.remoteRequestStatus()
        when {
            result.isFailure -> Unit
            else -> executor.dispatch(AsiaPayBottomSheetState.SheetState((result.getOrNull() as RemoteRequestStatusResponse2).requestStatus))
        }
    }
}
