/*
 * Fetches the send-history count through the view model's repository and publishes it, raising the
 * loading flag for the duration of the call.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

class AstraSendHistoryCountLoader(private val viewModel: TkbViewModel) {
    suspend fun load() {
        viewModel.mutableIsLoading.value = true

        val result = viewModel.repository.astraSendHistoryCount()

        // Success sends the count; failure posts the exception's message, which may be null.
        result.onSuccess { count ->
            viewModel.mutableAstraSendCount.send(count)
        }.onFailure { e ->
            viewModel.mutableMessage.postValue(e.message)
        }

        viewModel.mutableIsLoading.value = false
    }
}
