/*
 * Calls the repository's activate endpoint with the stored request and reports the outcome through
 * the auth view model's LiveData. Only a successful body whose success flag is true posts
 * registrationRequired true; every other outcome posts false. Errors are posted as messages,
 * except an unknown-host failure, which calls callFromApi.onComplete instead. run suspends, so it
 * must be called from a coroutine.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.model.ActivateRequest

class ActivateContinuation(
    val model: AuthViewModel,
    val request: ActivateRequest
) {
    suspend fun run() {
        when (val response = model.repository.activate(request)) {
            is Success -> {
                val defaultResponse = response.value as DefaultResponse?

                if (defaultResponse?.success == true) {
                    model.registrationRequired.postValue(true)
                } else {
                    model.registrationRequired.postValue(false)
                    // Falls back to the raw value's toString when the body carries no message.
                    val errorMessage = (response.value as DefaultResponse?)?.message
                        ?: response.value.toString()
                    // The same text reaches both smsCodeError and the general errorMessage.
                    model.smsCodeError.postValue(errorMessage)
                    model.errorMessage.postValue(errorMessage)
                }
            }

            is ApiError -> {
                model.errorMessage.postValue(response.message)
                model.registrationRequired.postValue(false)
            }

            is ApiCommonError -> {
                if (response.code == "unKnownHost") {
                    model.callFromApi.onComplete()
                } else {
                    model.errorMessage.postValue(response.errorMessage)
                }
                model.registrationRequired.postValue(false)
            }

        }
    }
}
