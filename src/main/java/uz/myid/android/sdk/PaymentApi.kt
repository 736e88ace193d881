package uz.myid.android.sdk

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.feature.payments.data.model.response.BannersResponse
import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.impl.model.Page
import uz.gallenex.legacy.payment.model.FieldModel
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * The payments tab's calls to the bank's category service, and the payment service's calls that
 * PaymentRepositoryImpl makes. The category, fields and P2P paths are not in the sources: written
 * in the style of PaymentCategoryApi; the check and pay paths are those of the bm-tran service.
 */
internal interface PaymentApi {

    @GET("services/category-ms/api/v1/category")
    suspend fun getPaymentCategories(): Result<List<PaymentCategoryResponse>>

    @GET("services/category-ms/api/v1/banners")
    suspend fun getBanners(): Result<BannersResponse>

    @GET("services/category-ms/api/v1/recipient/name/{query}")
    suspend fun findRecipientsByName(@Path("query") query: String): BaseResponse<List<Recipient>>

    @GET("services/category-ms/api/v1/parent-categories")
    suspend fun loadCategories(): BaseResponse<List<ParentPaymentCategory>>

    @GET("services/category-ms/api/v1/recipient/{parentId}/children/page")
    suspend fun loadChildRecipients(
        @Path("parentId") parentId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("search") query: String,
    ): BaseResponse<Page<Recipient>>

    /** A recipient's input fields and the fields of its check's answer. */
    @GET("services/category-ms/api/v1/recipient/{id}/fields")
    suspend fun loadRecipientFields(@Path("id") id: Long): BaseResponse<FieldModel>

    @POST("services/mbms/api/bm-tran/check")
    suspend fun check(@Body request: CheckRequest): Response<BaseResponse<CheckDTO>>

    @POST("services/mbms/api/bm-tran/pay")
    suspend fun pay(@Body request: PayRequest): Response<BaseResponse<CheckDTO>>

    @GET("services/category-ms/api/v1/recipient/bm/{id}")
    suspend fun getRecipientByBmId(@Path("id") id: Long): Response<BaseResponse<Recipient>>

    @GET("services/category-ms/api/v1/recipient/legacy/{id}")
    suspend fun getRecipientById(@Path("id") id: Long): Response<BaseResponse<Recipient>>

    @POST("services/mbms/api/v1/p2p/transfer")
    suspend fun methodP2P(@Body request: TransferRequest): BaseResponse<P2pOtpResponse?>
}
