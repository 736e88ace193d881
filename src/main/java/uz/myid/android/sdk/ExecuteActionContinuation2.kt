/*
 * Runs one auth status check, then starts polling with the same arguments unless that check
 * returned success.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.auth.waiting.ui.model.CheckResult

internal suspend fun AuthWaitingUiExecutor.executeAction(state: AuthWaitingState) {
    // A null code becomes an empty string.
    val result = checkAuthStatus(state.sessionId, state.requestId, state.code.orEmpty())
    if (result != CheckResult.Success) {
        startPolling(state.sessionId, state.requestId, state.code.orEmpty())
    }
}
