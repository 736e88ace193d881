/*
 * Retrofit endpoint that posts a card QR request as JSON and returns the raw HTTP response
 * wrapping a GenerateQrResponse.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import uz.gallenex.legacy.core.model.response.BaseResponse

interface GenerateCardQrApi {
    @POST("services/anor-go-mobile-ms/api/v1/generate-card-qr")
    @Headers("Content-Type: application/json")
    suspend fun generateCardQr(@Body request: GenerateCardQrRequest): retrofit2.Response<BaseResponse<GenerateQrResponse>>
}
