/*
 * Loads the user profile for the transfer screen and sends it on, wrapping the request in
 * EnabledChanged true and then false.
 */
package uz.myid.android.sdk

suspend fun AsiaPayTransferViewModel.fetchMonthlyLimitCoroutine() {
    // Users with the not-client role get no request and no events.
    if (legacySessionData.legacyUserRole == "ROLE_NOT_CLIENT") {
        return
    }
    // Both the success and the failure path reset this flag to false.
    emit(BottomSheetAction.EnabledChanged(true))
    repository.get().getProfile()
        .onSuccess { payload ->
            emit(BottomSheetAction.PayloadReceived(payload))
            emit(BottomSheetAction.EnabledChanged(false))
        }
        .onFailure {
            emit(BottomSheetAction.EnabledChanged(false))
        }
}
