/*
 * Declares the suspending HTTP endpoints for money sending: sending an OTP, paged and optionally
 * searched recent recipients, card BIN validation and country lists. Calls returning Response
 * expose the HTTP status and error body to the caller. The two country calls return decoded bodies
 * directly.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.legacy.moneysend.actual.model.RecipientCardPan
import uz.gallenex.legacy.moneysend.actual.model.RecipientRequest

interface MoneySendApi {
    @POST("services/money-send-ms/api/v1/money-send/otp-send")
    suspend fun sendMoneySendOtp(
        @Body request: RecipientRequest
    ): Response<BaseResponse<OtpResponse>>

    @GET("services/money-send-ms/api/v1/last-recipients/all")
    suspend fun getLastRecipients(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("search") search: String?
    ): Response<DataListResponse>

    @GET("services/limit-admin-ms/api/country/list")
    suspend fun getCountryList(): List<AvailableCountry>

    @POST("services/money-send-ms/api/v1/money-send/validate-bin")
    suspend fun validateBin(
        @Body request: RecipientCardPan
    ): Response<BinValidationResponse>

    /**
     * Uses the same path as getCountryList, but decodes the body as a wrapped response instead of
     * a bare list.
     */
    @GET("services/limit-admin-ms/api/country/list")
    suspend fun getCountryListResponse(): BaseResponse<List<Commission3>>
}
