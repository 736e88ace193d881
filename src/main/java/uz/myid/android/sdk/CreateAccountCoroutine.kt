/*
 * Creates a demand account with the given name through the view model's repository and reports the
 * outcome. A successful HTTP response leads to a Boolean result or a failure sent to the observer.
 * Transport failures and thrown exceptions instead post an error message to the view model's
 * loading state, and the observer hears nothing in those cases.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.sub.account.AccountViewModel

class CreateAccountCoroutine(
    private val viewModel: AccountViewModel,
    private val accountName: String,
    private val resultChannel: Observer<Result<Boolean>>,
) {
    suspend fun run() {
        try {
            when (val response = viewModel.repository.createDemandAccount(accountName)) {
                is ApiSuccess2 -> {
                    // The body may be absent, so it is cast to a nullable response.
                    val responseBody = response.body as DefaultResponse<*>?
                    if (responseBody != null && responseBody.isSuccess()) {
                        @Suppress("UNCHECKED_CAST")
                        val data = responseBody.data as Map<String, Any?>? ?: emptyMap()
                        // Only the string "true" under the key "success" counts as created. A
                        // Boolean true, any other value or a missing key falls through to a
                        // failure that carries the body's message.
                        if (data["success"] == "true") {
                            resultChannel.onChanged(Result.success(true))
                        } else {
                            resultChannel.onChanged(
                                Result.failure(
                                    Throwable(
                                        responseBody.message
                                    )
                                )
                            )
                        }
                    } else {
                        // When the body itself is null, neither the observer nor the loading state
                        // receives anything.
                        responseBody?.let {
                            // The top-level message wins. Otherwise the detail text in the app
                            // language is used: "en" and "uz" pick their own text and every other
                            // language picks Russian. A missing detail falls back to the body's
                            // toString.
                            val errorText = it.message ?: run {
                                val uzText = it.details?.uz ?: it.toString()
                                val ruText = it.details?.ru ?: it.toString()
                                val enText = it.details?.en ?: it.toString()
                                when (LanguageSettings.appLang) {
                                    "en" -> enText
                                    "uz" -> uzText
                                    else -> ruText
                                }
                            }
                            resultChannel.onChanged(
                                Result.failure(
                                    Throwable(errorText)
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Any response type other than failure or error gives an empty message.
                    val errorMessage = when (response) {
                        is ApiFailure2 -> response.message
                        is ApiError -> response.message
                        else -> ""
                    }
                    viewModel.loadingState.value.postValue(errorMessage)
                }
            }
        } catch (e: Exception) {
            // Any exception is logged, and its message, which may be null, is posted to the
            // loading state.
            Logger.e(e)
            viewModel.loadingState.value.postValue(e.message)
        }
    }
}
