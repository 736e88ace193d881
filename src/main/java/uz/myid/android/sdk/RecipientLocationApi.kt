package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.response.Content

internal interface RecipientLocationApi {

    /**
     * Paged lookup of recipients around a coordinate; the search distance goes in radius as an
     * integer.
     */
    @GET("services/category-ms/api/v1/recipient/location")
    suspend fun getRecipientsByLocation(
        @QueryParam("page") page: Int,
        @QueryParam("size") size: Int,
        @QueryParam("longitude") longitude: Double,
        @QueryParam("latitude") latitude: Double,
        @QueryParam("radius") radius: Int
    ): Result2<Content>

}
