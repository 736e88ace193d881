/*
 * GET endpoint that fetches one page of recipients around a coordinate. Page, size, longitude,
 * latitude and radius are sent as query parameters, and the response comes wrapped in Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.response.Content

internal interface RecipientLocationApi {

    @GET("services/category-ms/api/v1/recipient/location")
    suspend fun getRecipientsByLocation(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("radius") radius: Int
    ): Result2<Content>

}
