/*
 * Fetches one of the user's deposits by id, paired with the session's nci value, and sets the view
 * model's loading flag to true before the request and false after it. The response is then routed:
 * a success reloads taken deposits, code 30001 posts true to the completion, other bodies set an
 * error text and post false, and transport errors either set the error text or fire a
 * connection-error event.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.RequestWithNCI

class LoadUserDepositById(
    private val viewModel: DepositsViewModel,
    private val depositId: Long,
    private val completion: MutableLiveData<Boolean>,
) {
    suspend fun run() {
        viewModel.loading.setValue(true)
        val requestWithNCI = RequestWithNCI(viewModel.sessionDate.nci, depositId.toString())
        val apiResponse = viewModel.repository.getUserDepositById(requestWithNCI)
        viewModel.loading.setValue(false)
        when (apiResponse) {
            is ApiSuccess2 -> {
                val body = apiResponse.body as DefaultResponse<*>?
                when {
                    // Success posts nothing to the completion; it only triggers a reload of taken
                    // deposits.
                    body != null && body.isSuccess() -> {
                        viewModel.loadTakenDeposits()
                    }
                    body != null && body.code == 30001 -> {
                        completion.postValue(true)
                    }
                    // The message falls back to the detail text for the app language, Russian for
                    // anything other than "en" or "uz". A null body matches no branch, so nothing
                    // happens.
                    body != null -> {
                        val message = body.message ?: run {
                            val uzText = body.details?.uz ?: body.toString()
                            val ruText = body.details?.ru ?: body.toString()
                            val enText = body.details?.en ?: body.toString()
                            when (LanguageSettings.appLang) {
                                "en" -> enText
                                "uz" -> uzText
                                else -> ruText
                            }
                        }
                        viewModel.errorText.setValue(message)
                        completion.postValue(false)
                    }
                }
            }
            is ApiFailure2 -> {
                viewModel.errorText.setValue(apiResponse.message)
            }
            is ApiError -> {
                // An unknown-host error shows the connection event instead of an error text.
                if (apiResponse.type == "unKnownHost") {
                    viewModel.connectionErrorEvent().call()
                } else {
                    viewModel.errorText.setValue(apiResponse.message)
                }
            }
        }
    }
}
