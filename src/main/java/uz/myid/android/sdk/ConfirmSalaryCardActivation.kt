package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

public class ConfirmSalaryCardActivation(
    private val viewModel: CheckPhotoViewModel,
    private val cardId: Long?,
    private val cardNumber: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Success logs ADD_CARD and publishes the card number; an unsuccessful response or any
     * exception clears the message and publishes null.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.repository
            // The activation call runs on the IO dispatcher so the network request stays off the
            // caller's thread.
            val response = withContext(
                Dispatchers.IO,
                SalaryCardActivationCall(cardId, cardNumber, repository)
            )
            if (response.rawResponse.isSuccessful()) {
                viewModel.analyticsManager.logEvent(
                    AnalyticsEvent4(AnalyticsEventType.ADD_CARD, null)
                )
                viewModel.mutableNavigation.publish(cardNumber)
                return
            }
            viewModel.mutableMessage.update("")
            viewModel.mutableNavigation.publish(null)
        } catch (e: Exception) {
            viewModel.mutableMessage.update("")
            viewModel.mutableNavigation.publish(null)
        }
    }
}
