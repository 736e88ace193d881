/*
 * Requests an OTP from the view model's repository and posts the outcome to its LiveData fields.
 * An accepted reply posts the hash code to errorMessage. A rejected reply or an API error posts a
 * message to codeState. postValue lets this run off the main thread.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.HashModel
import uz.gallenex.retail.ui.base.otp.UniversalOTPViewModel

class SendOtpCoroutine constructor(
    private val viewModel: UniversalOTPViewModel

) {

    suspend operator fun invoke() {

        val response = viewModel.repository.sendOtp()
        when (response) {
            is Success -> {
                val data = response.data
                // A Success with null data posts nothing, so both fields keep their old values.
                if (data != null) {
                    if (data.success) {
                        // A null hash model, or a null hash code, posts an empty string.
                        val hashModel = data.data as HashModel?
                        viewModel.errorMessage.postValue(hashModel?.hashCode.orEmpty())
                    } else {
                        // Uses the details text for the app language, then the message, then an
                        // empty string. Any language other than uz or en takes the Russian text.
                        viewModel.codeState.postValue(
                            when (AppLanguage.appLang) {
                                "uz" -> data.details?.uz ?: data.message ?: ""

                                "en" -> data.details?.en ?: data.message ?: ""
                                else -> data.details?.ru ?: data.message ?: ""
                            }
                        )
                    }
                }
            }
            is ApiError -> {
                viewModel.codeState.postValue(response.message)
            }
            is ApiCommonError -> {
                viewModel.codeState.postValue(response.errorMessage)
            }
        }

    }
}
