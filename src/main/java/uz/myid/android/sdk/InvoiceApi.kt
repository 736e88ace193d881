/*
 * Retrofit interface for invoice endpoints under one merchant service path: pay, read by hash,
 * check by id, paged listing and read-all. Every method suspends and returns the raw Response, so
 * callers must check the status and a possibly null body themselves.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse

interface InvoiceApi {

    @POST("services/mobile-merchant-ms/api/invoice/pay")
    suspend fun payInvoice(@Body request: InvoicePayRequest): Response<DefaultResponse<Pay>>

    @GET("services/mobile-merchant-ms/api/invoice/read/{invoiceHash}")
    suspend fun getInvoice(@Path("invoiceHash") invoiceHash: String): Response<BaseResponse<Any>>

    @GET("services/mobile-merchant-ms/api/invoice/check/{invoiceId}")
    suspend fun checkInvoice(@Path("invoiceId") invoiceId: String): Response<DefaultResponse<CheckRequest2>>

    /**
     * page, size and sort are sent as query parameters, so the server does the paging and
     * ordering.
     */
    @GET("services/mobile-merchant-ms/api/invoice")
    suspend fun getInvoices(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String
    ): Response<DefaultResponse<List<InvoiceItem>>>

    @GET("services/mobile-merchant-ms/api/invoice/read-all")
    suspend fun readAllInvoices(): Response<DefaultResponse<Any>>
}
