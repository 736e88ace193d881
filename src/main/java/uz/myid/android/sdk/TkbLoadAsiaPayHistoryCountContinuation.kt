package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

/**
 * Loads the AsiaPay history count for the stored phone number and publishes it,
 * toggling the loading state around the request.
 */
class TkbLoadAsiaPayHistoryCountContinuation(
    private val viewModel: TkbViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.emit(true)
        // With no stored phone number the loading flag is cleared before returning.
        val phoneNumber = viewModel.preferences.getString("AUTH_PHONE_NUMBER", null) ?: run {
            viewModel.isLoading.emit(false)
            return
        }
        viewModel.repository.asiaPayHistoryCount(phoneNumber)
            .onSuccess { count ->
                viewModel.asiaPayHistoryCount.send(count)
                // Loading is cleared on both the success and failure paths, so either outcome ends
                // the spinner.
                viewModel.isLoading.emit(false)
            }
            .onFailure { exception ->
                viewModel.errorMessages.postValue(exception.message)
                viewModel.isLoading.emit(false)
            }
    }
}
