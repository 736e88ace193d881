/*
 * Retrofit-style service with suspend calls that fetch one payment category by id and a paged,
 * filtered list of a category's recipients, each wrapped in Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse
import uz.gallenex.feature.payments.data.model.response.Content

internal interface PaymentCategoryApi {
    @GET("services/category-ms/api/v1/category/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: Long
    ): Result2<PaymentCategoryResponse>

    /**
     * When filter or search is null, Retrofit leaves that query parameter out.
     */
    @GET("/services/category-ms/api/v1/recipients/category/{categoryID}/filter")
    suspend fun filterRecipients(
        @Path("categoryID") categoryId: Long,
        @Query("filter") input: String?,
        @Query("search") cardFrom: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Result2<Content>
}
