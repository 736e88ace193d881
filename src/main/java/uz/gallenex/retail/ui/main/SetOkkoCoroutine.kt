/*
 * Sends a SetOkko request through the view model's repository and, on success, stores the new
 * isOkko flag and wallet account in the card settings state. isUzsCurrency chooses which state
 * changes. When it is true, the single selectedCardSettings value is updated. When it is false,
 * the entry in cardSettings with the request's card token is rewritten. Failures post a message to
 * errorMessage, except the unKnownHost common error, which calls callFromApi.onComplete instead.
 */
package uz.gallenex.retail.ui.main

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.model.SetOkkoRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiFailure2 as ApiError
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.AppLanguage.Companion.appLang

class SetOkkoCoroutine(
    private val viewModel: MainViewModel,
    private val request: SetOkkoRequest,
    private val isUzsCurrency: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            when (val result = apiRepository.setOkko(request)) {
                is Success -> {
                    val response = (result.value as DefaultResponse<*>?)
                    if (response != null && response.success) {
                        if (isUzsCurrency) {
                            // If selectedCardSettings holds null, nothing changes even on success.
                            // isOkko becomes true only when request.action is "0"; any other
                            // action value sets it false.
                            selectedCardSettings.value?.let { data ->
                                selectedCardSettings.value =
                                    data.copy(isOkko = request.action == "0", walletAccount = request.walletAccount)
                            }

                        } else {
                            // Entries with a different token stay as they are. If no token
                            // matches, the list is reassigned with the same contents.
                            val new = cardSettingsList.value.orEmpty().map { data ->
                                if (data.token == request.cardToken) {
                                    data.copy(isOkko = request.action == "0", walletAccount = request.walletAccount)
                                } else {
                                    data
                                }
                            }
                            cardSettingsList.value = new
                        }
                    } else {
                        // When the payload is null, nothing is posted and the call ends without a
                        // message.
                        response?.let {
                            //有返回的错误信息
                            errorMessage.postValue(
                                response.message ?: run {
                                    // Each language's text falls back to the whole response's
                                    // string form when details, or that language's entry, is null.
                                    val uz = it.details?.uz ?: it.toString()
                                    val ru = it.details?.ru ?: it.toString()
                                    val en = it.details?.en ?: it.toString()
                                    // appLang "uz" and "en" select their own text, and every other
                                    // value gets the ru text.
                                    when (appLang) {
                                        "uz" -> uz
                                        "en" -> en
                                        else -> ru
                                    }
                                }
                            )
                        }
                    }
                }
                is ApiError -> {
                    errorMessage.postValue(result.message)
                }
                is ApiCommonError -> {
                    if (result.code == "unKnownHost") {
                        callFromApi.onComplete()
                    } else {
                        errorMessage.postValue(result.errorMessage)
                    }
                }
            }
        }
    }
}

// The result types' fields under the names this routine reads
private val ApiSuccess2<*>.value get() = data
private val ApiFailure2<*>.message get() = error
// The per-card settings, which this view model holds as cardSettings
private val MainViewModel.cardSettingsList get() = cardSettings
