/*
 * Verifies an OTP through P2PApiService and turns the outcome into a Result. A failed call passes
 * its exception through. A response with non-null data becomes a success. Any other response
 * becomes an ApiErrorException holding display text.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.anormobile.retail.R

class P2pOtpRepository constructor(val p2PApiService: P2PApiService) : NetworkHelper() {

    suspend fun verifyOtp(otp: VerificationOTP): Result<OtpVerificationData> {
        val result = p2PApiService.verifyOtp(otp)
        if (result.isFailure) {
            // A failure with no exception is reported as UnknownError.
            return Result.failure(result.exceptionOrNull() ?: UnknownError())
        }
        val response = result.getOrNull()
        val data = response?.data
        if (data != null) {
            return Result.success(data)
        }
        // A null response has no details or message, so it ends with the generic resource text.
        val details = response?.details
        val message = response?.message
        // Error text: localized details first, then the plain message, then a generic resource
        val errorText = if (details != null) {
            // Any appLang value other than "en" or "uz" gets the Russian text.
            val text = when (appLang) {
                "en" -> details.en
                "uz" -> details.uz
                else -> details.ru
            }
            UiText.DynamicString(text)
        } else if (message != null) {
            UiText.DynamicString(message)
        } else {
            UiText.StringResource(R.string.unknown_error_message, emptyArray<Any>().toList())
        }
        return Result.failure(ApiErrorException(errorText))
    }
}
