/*
 * Sends code word requests and turns their answers into events for a screen. Each call raises the
 * loading flag, reads the stored phone number and sends one request through the repository in the
 * view model's scope. A successful answer fires successEvent, a refusal or an error fires
 * codewordResult with a message, and loading is then cleared. Both calls feed the same three
 * streams, so an observer can't tell which call produced an event.
 */
package uz.gallenex.retail.ui.main.fragments.profile.sub.codeword

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.auth.model.ResetPasswordRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ChangeCodewordRequest
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.SmsLiveData
import uz.myid.android.sdk.Success
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ChangeCodewordViewModel(
    smsLiveData: SmsLiveData,
    val repository: AuthRepository,
    val sharedPreferences: SharedPreferences,
    val sessionData: DeviceSession
) : ViewModel() {

    val codewordResult = CardSelectLiveData<Event<String>>()
    /**
     * Each ...Live property is the same object as the field above it, not a read-only copy, so
     * anyone observing it can also write to it.
     */
    val codewordResultLive: CardSelectLiveData<Event<String>> = codewordResult
    val loadingState = CardSelectLiveData<Boolean>()
    val loadingStateLive: CardSelectLiveData<Boolean> = loadingState
    val successEvent = CardSelectLiveData<Event<Unit>>()
    val successEventLive: CardSelectLiveData<Event<Unit>> = successEvent

    fun changeCodeword(codeword: String?, smsCode: String?) {
        // Raised synchronously before the coroutine starts, so progress shows before the request
        // is even sent.
        loadingState.value = true

        // A missing phone number is sent as an empty string; the call still goes ahead.
        val phone = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        
        // Falls back to the PINFL stored in the session when none is given
        val pinfl = if (codeword.isNullOrEmpty()) sessionData.pinfl else codeword

        val request = ResetPasswordRequest(phone, pinfl, smsCode)

        viewModelScope.launch {
            when (val response = repository.resetPassword(request)) {
                is Success -> {
                    val defaultResponse: DefaultResponse<Any>? = response.value
                    when {
                        // Comparing with true treats a missing success flag as false, so such an
                        // answer falls to the next branch.
                        defaultResponse?.success == true -> {
                            successEvent.value = Event(Unit)
                        }

                        // A null body matches neither branch, so no event is sent and only the
                        // loading flag is cleared.
                        defaultResponse != null -> {
                            val details = defaultResponse.details
                            // Picks the message for the app's language: appLang "en" gives
                            // details.en, while "de" falls back to details.ru. Missing details
                            // give an empty message.
                            val localizedMessage = when (AppLanguage.appLang) {
                                "uz" -> details?.uz
                                "ru" -> details?.ru
                                "en" -> details?.en
                                else -> details?.ru
                            } ?: ""
                            codewordResult.value = Event(localizedMessage)
                        }
                    }
                }

                is ApiError -> {
                    codewordResult.value = Event(response.errorMessage)
                }

                is ApiCommonError -> {
                    codewordResult.value = Event(response.errorMessage)
                }
            }
            // Reached after any response kind, matched or not, so loading ends whether the request
            // succeeded or failed.
            loadingState.postValue(false)
        }
    }

    /**
     * Sets the new code word ([codeword], typed again as [confirmCodeword]) of the client with [pinfl];
     * [hashcode] is the identity check's, when one was made. The outcome comes as changeCodeword's does.
     */
    fun setCodeword(pinfl: String, codeword: String, confirmCodeword: String, hashcode: String?) {
        loadingState.value = true
        val phone = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        viewModelScope.launch {
            when (val response = repository.changeCodeword(ChangeCodewordRequest(phone, pinfl, codeword, confirmCodeword, hashcode))) {
                is Success -> if (response.value?.success == true) {
                    successEvent.value = Event(Unit)
                } else {
                    // A refusal without a message still fires an event, carrying an empty string.
                    codewordResult.value = Event(response.value?.message.orEmpty())
                }

                is ApiCommonError -> codewordResult.value = Event(response.errorMessage)
            }
            loadingState.postValue(false)
        }
    }
}
