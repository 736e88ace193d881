/*
 * Sends a password-reset request through the repository on the view model's scope and reports the
 * outcome as Event values. mutableSuccess receives true when the server confirms the reset.
 * message receives error text taken from the server details, an ApiError or an ApiCommonError. The
 * session's pinfl fills in a request that lacks one.
 */
package uz.gallenex.retail.ui.auth.fragments.reset

import android.content.Context
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.auth.model.ResetPasswordRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.ColorFactory
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.message
import uz.myid.android.sdk.viewModelScope

class ResetSecretViewModel(
    private val repository: AuthRepository,
    val sessionData: DeviceSession
) : ViewModel() {

    private val mutableMessage = CardSelectLiveData<Event<String>>()
    val message: CardSelectLiveData<Event<String>> = mutableMessage

    val mutableSuccess = CardSelectLiveData<Event<Boolean>>()

    fun resetPasswordRequest(context: Context, resetPasswordRequest: ResetPasswordRequest) {
        // A null or empty pinfl is replaced by a copy carrying sessionData.pinfl, and a request
        // with pinfl set is sent as given.
        val requestModel = if (resetPasswordRequest.pinfl.isNullOrEmpty()) {
            resetPasswordRequest.copy(
                pinfl = sessionData.pinfl
            )
        } else {
            resetPasswordRequest
        }

        // The call returns at once, and results arrive later on the observed holders.
        CoroutineLauncher.launch(ColorFactory.viewModelScope(this)) {
            // Result types other than the three matched post nothing.
            when (val result = repository.resetPassword(requestModel)) {
                is Success<*> -> {
                    // A null payload leaves response null, so neither success nor a message is
                    // posted.
                    val response = result.data as DefaultResponse<*>?
                    if (response?.success == true) {
                        // Only true reaches here, since the check above needs success == true.
                        mutableSuccess.value = Event(response.success)
                    } else {
                        // Missing details give empty strings, so an empty message can still be
                        // posted.
                        response?.let { serverData ->
                            val msg = serverData.details?.uz ?: ""
                            val msgRu = serverData.details?.ru ?: ""
                            val msgEn = serverData.details?.en ?: ""

                            // Message in the app language, Russian for any other language
                            val errorMessage = when (AppLanguage.appLang) {
                                "en" -> msgEn
                                "ru" -> msgRu
                                "uz" -> msg
                                else -> msgRu
                            }

                            mutableMessage.value =
                                Event(errorMessage)
                        }
                    }
                }

                is ApiError -> {
                    mutableMessage.value = Event(result.message)
                }

                is ApiCommonError -> {
                    mutableMessage.value = Event(result.errorMessage)
                }
            }

        }
    }
}
