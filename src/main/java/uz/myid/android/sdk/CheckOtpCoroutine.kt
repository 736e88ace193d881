/*
 * Checks a card-adding OTP through the view model's credit repository and publishes the outcome to
 * the view model's LiveData. Only a Success whose DefaultResponse has success true sets
 * isCompleted. Every other outcome may put a message into successMessage, then reports that
 * message through OTPDialogViewModel.emitError with the card and session ids.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CheckAddCardOTP
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel

class CheckOtpCoroutine(
    private val viewModel: OTPDialogViewModel,
    private val otp: CheckAddCardOTP,
    private val cardId: String,
    private val sessionId: String
) {
    suspend fun run() {
        val response = viewModel.creditRepository.checkCardAddOTP(otp)
        when(response) {
            is Success<*> -> {
                // A null data, or a success flag that is false or null, falls through to the error
                // branch.
                val data = response.data as DefaultResponse<*>?
                if (data?.success == true) {
                    viewModel.isCompleted.setValue(true)
                } else {
                    val defaultResponse = response.data as DefaultResponse<*>?
                    if(defaultResponse != null) {
                        // Uses the localized details for the app language, then message, then an
                        // empty string; any unrecognised language uses the Russian details.
                        viewModel.successMessage.setValue(
                            when(AppLanguage.appLang) {
                                "uz" -> defaultResponse.details?.uz ?: defaultResponse.message ?: ""
                                "ru" -> defaultResponse.details?.ru ?: defaultResponse.message ?: ""
                                "en" -> defaultResponse.details?.en ?: defaultResponse.message ?: ""
                                else -> defaultResponse.details?.ru ?: defaultResponse.message ?: ""
                            }
                        )
                    }
                    // Also runs when data is null, so the Throwable then carries whatever
                    // successMessage already held.
                    OTPDialogViewModel.emitError(viewModel, Throwable(viewModel.successMessage.value), cardId, sessionId)
                }
            }
            else -> {
                // Response types other than ApiError and ApiCommonError leave successMessage
                // unchanged before emitError runs.
                if (response is ApiError) {
                    viewModel.successMessage.setValue(response.errorMessage)
                } else if (response is ApiCommonError) {
                    viewModel.successMessage.setValue(response.errorMessage)
                }
                OTPDialogViewModel.emitError(viewModel, Throwable(viewModel.successMessage.value), cardId, sessionId)
            }
        }
    }

}
