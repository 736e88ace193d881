/*
 * Retrofit interface for the contact transfer service: every call is a suspend function returning
 * the raw Response, so callers see the HTTP status alongside the BaseResponse body. Two POST calls
 * send JSON request bodies, and two GET calls read history and the operation-day check.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse

internal interface ContactApi {

    @POST("/services/contactng-ms/api/v1/contact/get-transfer-list-by-trn")
    suspend fun getTransferListByTrn(
        @Body request: TransferListRequest
    ): Response<BaseResponse<TransferListByTrn>>

    @POST("/services/contactng-ms/api/v1/contact/confirm")
    suspend fun confirmContact(
        @Body request: PayConfirmRequest,
    ): Response<BaseResponse<ConfirmPay>>

    /**
     * Paged history: page and size go as query parameters, and the result is a list inside
     * BaseResponse.
     */
    @GET("/services/contactng-ms/api/v1/contact-user-history")
    suspend fun getContactUserHistory(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<BaseResponse<List<ContactUserHistory>>>

    @GET("/services/contactng-ms/api/v1/contact/check-operation-day")
    suspend fun checkOperationDay(): Response<BaseResponse<CheckOperationDay>>
}
