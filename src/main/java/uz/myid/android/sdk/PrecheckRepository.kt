/*
 * Requests a money-send OTP through the API; ResponseHandler2.unwrapResponse turns the raw call
 * into a Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.moneysend.actual.model.RecipientRequest

class PrecheckRepository(
    private val api: MoneySendApi,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    suspend fun sendMoney(request: RecipientRequest): Result2<OtpResponse> =
        ResponseHandler2.unwrapResponse { api.sendMoneySendOtp(request) }
}
