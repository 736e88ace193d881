/*
 * Sends the card number and OTP through the cards repository's salary-card verification call. On
 * success the response data is posted to verifyResponse. Any other result sets errorMessage and
 * emits an error carrying the card id and token.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOTP
import uz.gallenex.retail.ui.main.fragments.cards.model.VerifySalaryCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel

suspend fun sendSalaryCardVerify(
    cardNumber: String,
    otpCode: String,
    viewModel: OTPDialogViewModel,
    cardId: String,
    cardToken: String
) {
    val request = CheckCardOTP(cardNumber, otpCode)
    when (val md = viewModel.cardsRepository.salaryCardVerify(request)) {
        is ApiSuccess2<*> -> viewModel.verifyResponse.postValue(
            (md.response as DefaultResponse<*>?)?.data as VerifySalaryCardResponse?
        )
        else -> {
            // A result that is neither ApiFailure2 nor ApiError leaves errorMessage at its
            // previous value, and that value becomes the Throwable's message.
            if (md is ApiFailure2) viewModel.errorMessage.value = md.message
            else if (md is ApiError) viewModel.errorMessage.value = md.errorMessage
            OTPDialogViewModel.emitError(viewModel, Throwable(viewModel.errorMessage.value), cardId, cardToken)
        }
    }
}
