package uz.gallenex.retail.ui.auth.fragments.secretCode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.Authenticator
import uz.myid.android.sdk.DeviceSession

class CheckSecretViewModel constructor(
    val repository: AuthRepository,
    private val sessionData: DeviceSession
) : ViewModel() {

    val mutableSecretCode = MutableLiveData<String>()
    /**
     * Both names refer to the same object, so a value posted through either one reaches observers
     * of the other.
     */
    val secretCode = mutableSecretCode

    val isSecretValid = MutableLiveData<Boolean>()

    /** The bank's answer once the code word is taken (SecretCodeFragment); null when it gave no token. */
    val user = MutableLiveData<Authenticator?>()

    /** A refused sign-in's text. */
    val onError = MutableLiveData<String>()

    /** Signs in with the code word (the sign-in repository's loginV2); the token is kept in the session. */
    fun auth(secretCode: String) {
        val request = AuthRequestV2(
            sessionData.legacyPhoneNumber, secretCode, sessionData.deviceType, sessionData.deviceId,
            "2.18.0", sessionData.language, ""
        )
        viewModelScope.launch {
            repository.loginV2(request)
                .onSuccess { response ->
                    if (response.token != null) {
                        sessionData.token = response.token
                        sessionData.hashForToken = response.hash
                        user.postValue(response)
                    } else {
                        user.postValue(null)
                    }
                }
                .onFailure { onError.postValue(it.message.orEmpty()) }
        }
    }
}
