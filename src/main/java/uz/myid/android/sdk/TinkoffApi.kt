/*
 * Retrofit interface for the transfer service: checking receivers, sending an OTP, checking and
 * paying transfers, polling status, fetching history, participants, receivers, exchange rates and
 * OFD status, and creating a favourite payment. Each call suspends and returns the Retrofit
 * Response wrapping a BaseResponse, so callers can inspect the HTTP status before reading the
 * body.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.impl.model.request.Requests
import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import retrofit2.Response
import uz.myid.android.sdk.Body
import retrofit2.Response as ApiResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import uz.gallenex.legacy.core.model.response.BaseResponse

interface TinkoffApi {

    @POST("/services/tinkoff-service/api/v1/receiver/available")
    suspend fun checkReceiverAvailable(@Body body: Requests.ReceiverAvailable): ApiResponse<BaseResponse<Responses.Status>>

    /**
     * size and page are sent as query parameters for paging.
     */
    @GET("/services/tinkoff-service/api/v1/transfer/history")
    suspend fun getTransferHistory(@Query("size") size: Int, @Query("page") page: Int): ApiResponse<BaseResponse<List<Responses.TransferHistory>>>

    @POST("/services/tinkoff-service/api/v1/otp-send")
    suspend fun sendOtp(@Body body: Requests.OTPSend): ApiResponse<BaseResponse<Responses.OTPSendResponse>>

    @POST("/services/tinkoff-service/api/v1/transfer/check")
    suspend fun checkTransfer(@Body body: Requests.Check): ApiResponse<BaseResponse<Responses.Check>>

    @POST("/services/tinkoff-service/api/v1/pay")
    suspend fun payTransfer(@Body body: Requests.Pay): ApiResponse<BaseResponse<Responses.Status>>

    /**
     * Takes an already serialized JSON string as body with the content type set explicitly; the
     * path has no leading slash, so Retrofit resolves it relative to the base URL's path rather
     * than the host root.
     */
    @POST("services/mbms/api/favourite-pay/create")
    @Headers("Content-Type: application/json")
    suspend fun createFavouritePay(@Body favourite: String): ApiResponse<BaseResponse<Any>>

    @GET("/services/tinkoff-service/api/v1/participant/list")
    suspend fun getParticipantList(): ApiResponse<BaseResponse<List<Responses.Participant>>>

    @POST("/services/tinkoff-service/api/v1/transfer/status")
    suspend fun getTransferStatus(@Body body: Requests.Status): ApiResponse<BaseResponse<Responses.Status>>

    /**
     * The id is substituted into the path segment and URL-encoded by Retrofit.
     */
    @GET("/services/mbms/api/ofd-status/{id}")
    suspend fun getOfdStatus(@Path("id") id: String): ApiResponse<BaseResponse<Responses.OFD>>

    @POST("/services/tinkoff-service/api/v1/exchange/rate")
    suspend fun getExchangeRate(@Body body: Requests.ExchangeRate): ApiResponse<BaseResponse<Responses.ExchangeRate>>

    @POST("/services/tinkoff-service/api/v1/receiver/list")
    suspend fun getReceiverList(@Body body: Requests.ReceiverList): ApiResponse<BaseResponse<Responses.Receivers>>
}
