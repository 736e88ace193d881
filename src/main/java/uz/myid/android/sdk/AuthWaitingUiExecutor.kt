/*
 * Polls an authentication status check until a token arrives, the server cancels, or the attempts
 * run out, and reports the outcome as navigation effects. The Start intent and the
 * CheckUserClientStatus action both read referrer, request id and pinfl from the current state and
 * start polling. Exit only sends ExitScreen. The running loop is held in pollingJob, so a second
 * start while it is active does nothing, and dispose cancels it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.waiting.ui.model.CheckResult

internal class AuthWaitingUiExecutor(
    private val authRepository: RemoteDataSource,
) : StoreExecutor<AuthWaitingIntent, ClientStatusIntent, BiometricFlowNavigation, FeatureState>() {
    private var pollingJob: Job? = null

    override fun handleIntent(intent: AuthWaitingIntent) {
        when (intent) {
            AuthWaitingIntent.Start -> {
                // Destructuring follows the state's component order (referrer, requestId, pinfl),
                // and missing values become empty strings.
                val (referrer, requestId, pinfl) = currentState
                startPolling(
                    pinfl = pinfl.orEmpty(),
                    requestId = requestId.orEmpty(),
                    referrer = referrer.orEmpty(),
                )
            }

            AuthWaitingIntent.Exit -> {
                sendEffect(BiometricFlowNavigation.ExitScreen)
            }
        }
    }

    override fun handleAction(action: ClientStatusIntent) {
        if (action == ClientStatusIntent.CheckUserClientStatus) {
            val (referrer, requestId, pinfl) = currentState
            // startPolling launches its own job, so this outer coroutine only wraps the call.
            launchIo {
                startPolling(
                    pinfl = pinfl.orEmpty(),
                    requestId = requestId.orEmpty(),
                    referrer = referrer.orEmpty(),
                )
            }
        }
    }

    override fun dispose() {
        stopPolling()
        // Polling is cancelled before the base dispose runs.
        super.dispose()
    }

    /** Status checks are suspending network calls, so they run in the store's own scope. */
    private fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    internal fun startPolling(
        pinfl: String,
        requestId: String,
        referrer: String,
    ) {
        // This guard keeps repeated Start intents or actions from running two loops at once.
        if (pollingJob?.isActive == true) return
        pollingJob =
            launchIo {
                val maxRequests = 7
                // There are at most seven checks with a one-minute wait after each Waiting result.
                // If every check waits, failure is reported after about seven minutes.
                repeat(maxRequests) {
                    when (checkAuthStatus(pinfl, requestId, referrer)) {
                        CheckResult.Success -> {
                            return@launchIo
                        }

                        CheckResult.Canceled -> {
                            // On cancellation the repository is cleared before the failure effect
                            // is sent.
                            authRepository.clear()
                            sendEffect(BiometricFlowNavigation.PollingFailed)
                            return@launchIo
                        }

                        CheckResult.Waiting -> {
                            delay(60 * 1000L)
                        }
                    }
                }
                // This is reached only when all seven checks returned Waiting.
                sendEffect(BiometricFlowNavigation.PollingFailed)
            }
    }

    internal suspend fun checkAuthStatus(
        pinfl: String,
        requestId: String,
        referrer: String,
    ): CheckResult {
        // A failed call gives null. Both fields are then null, which falls to the final Waiting
        // branch.
        val authResult = authRepository.updateFields(referrer, requestId, pinfl).getOrNull()
        val token = authResult?.token
        val serverStatusCode = authResult?.statusCode

        return when {
            !token.isNullOrEmpty() -> {
                sendEffect(BiometricFlowNavigation.OpenBiometricAccessScreen)
                // This cancels the loop this check runs in. The Success return in startPolling
                // then ends it.
                pollingJob?.cancel()
                CheckResult.Success
            }

            // A -1 status triggers a refresh. A failed refresh or a WAITING status keeps polling,
            // and any other status counts as Canceled.
            serverStatusCode == -1 -> {
                val refreshResult = authRepository.refresh().getOrNull()
                when {
                    refreshResult == null -> CheckResult.Waiting

                    refreshResult.status == RequestStatus.WAITING -> CheckResult.Waiting

                    else -> CheckResult.Canceled
                }
            }

            else -> CheckResult.Waiting
        }
    }
}
