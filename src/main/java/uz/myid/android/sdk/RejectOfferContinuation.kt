/*
 * Rejects an offer by id through the view model's repository and reports the outcome as a success
 * flag. On failure it also posts an error message. A Success result whose payload reports success
 * sets the flag to true; every other outcome sets it to false. Messages are taken from the
 * payload, the failure or the error result. A payload without a message falls back to a
 * translation chosen by the app language.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.ResponseDetails
import uz.gallenex.retail.ui.credit.CreditsViewModel

internal class RejectOfferContinuation(private val viewModel: CreditsViewModel, private val offerId: Long) {

    suspend fun invoke() {
        when (val result = viewModel.repository.rejectOffer(offerId)) {
            is Success -> {
                // The payload is cast to a nullable ApiError2; when it is null, no message is
                // posted and only false is sent.
                val errorResponse = result.data as ApiError2?
                if (errorResponse != null && errorResponse.success) {
                    viewModel.successState.post(true)
                } else {
                    (result.data as ApiError2?)?.let { response ->
                        val errorMessage = viewModel.errorMessage
                        val message = response.message
                            ?: run {
                                // Each missing translation falls back to the whole response's
                                // string form.
                                val uz = response.details?.uz ?: response.toString()
                                val ru = response.details?.ru ?: response.toString()
                                val en = response.details?.en ?: response.toString()
                                // Only "uz" and "en" select their own text; any other language
                                // falls back to the ru text, so an appLang of "de" shows Russian.
                                when (AppLanguage.appLang) {
                                    "uz" -> uz
                                    "en" -> en
                                    else -> ru
                                }
                            }
                        errorMessage.post(message)
                    }
                    viewModel.successState.post(false)
                }
            }
            is ApiFailure2 -> {
                viewModel.successState.post(false)
                viewModel.errorMessage.post(result.message)
            }
            is ApiError -> {
                viewModel.successState.post(false)
                // An unknown-host error clears the passport data instead of posting a message.
                if (result.code == "unKnownHost") {
                    viewModel.clearPassportData().trigger()
                } else {
                    viewModel.errorMessage.post(result.errorMessage)
                }
            }
            else -> viewModel.successState.post(false)
        }
    }
}
