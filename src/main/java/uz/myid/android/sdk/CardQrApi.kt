/*
 * Declares suspend HTTP calls that create a QR for a card, check scanned QR content, and fetch a
 * recipient by numeric id. Each call wraps its response in a Result.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.response.RecipientResponse

internal interface CardQrApi {

    @POST("services/anor-go-mobile-ms/api/v1/generate-card-qr")
    suspend fun generateCardQr(
        @Body request: GenerateQrRequest,
    ): Result<GenerateQrResponse>

    @GET("services/anor-go-mobile-ms/api/v1/verify-qr")
    suspend fun verifyQr(
        @Query("qrContent") qrContent: String,
    ): Result<VerifyQrCodeResponse>

    /**
     * The leading slash makes this path resolve from the host root rather than relative to the
     * base URL's path, unlike the two paths above.
     */
    @GET("/services/category-ms/api/v1/recipient/bm/{id}")
    suspend fun getBmRecipient(
        @Path("id") id: Long,
    ): Result<RecipientResponse>
}
