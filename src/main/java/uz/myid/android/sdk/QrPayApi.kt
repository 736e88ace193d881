/*
 * Retrofit interface that POSTs a TezQrPayRequest to the QR pay endpoint and returns the CheckDTO
 * response wrapped in a Result.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.POST
import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.legacy.payment.CheckDTO

internal interface QrPayApi {

    @POST("services/anor-go-mobile-ms/api/v1/qr/pay")
    suspend fun payQr(@Body body: TezQrPayRequest): Result<DataResponse<CheckDTO>>
}
