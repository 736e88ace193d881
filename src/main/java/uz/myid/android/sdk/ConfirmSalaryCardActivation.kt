/*
 * Sends the salary card activation request for an application id and photo check hash on
 * Dispatchers.IO. It then reports the outcome by writing the view model's message and navigation
 * values.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

public class ConfirmSalaryCardActivation(
    private val viewModel: CheckPhotoViewModel,
    private val applicationId: Long?,
    private val checkPhotoHash: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Success logs ADD_CARD and publishes the photo check's hash; an unsuccessful response or any
     * exception clears the message and publishes null.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.repository
            // The repository call runs on the IO dispatcher, and execution returns to the caller's
            // context before any view model value is written.
            val response = withContext(
                Dispatchers.IO,
                SalaryCardActivationCall(applicationId, checkPhotoHash, repository)
            )
            if (response.isSuccessful) {
                viewModel.analyticsManager.track(
                    AnalyticsEvent4(AnalyticsEventType.ADD_CARD, null)
                )
                viewModel.mutableNavigation.value = checkPhotoHash
                return
            }
            // The failure path sets both values, message first and then navigation.
            viewModel.mutableMessage.value = ""
            viewModel.mutableNavigation.value = null
        } catch (e: Exception) {
            // Rethrowing cancellation lets the scope cancel normally, so a cancelled request does
            // not publish failure state.
            if (e is CancellationException) throw e
            viewModel.mutableMessage.value = ""
            viewModel.mutableNavigation.value = null
        }
    }
}
