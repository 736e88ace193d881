package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.response.BannersResponse
import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse

/**
 * The payments tab's calls to the bank's category service. The paths are not in the sources:
 * written in the style of PaymentCategoryApi for the calls that the tab's executor makes.
 */
internal interface PaymentApi {

    @GET("services/category-ms/api/v1/category")
    suspend fun getPaymentCategories(): Result<List<PaymentCategoryResponse>>

    @GET("services/category-ms/api/v1/banners")
    suspend fun getBanners(): Result<BannersResponse>
}
