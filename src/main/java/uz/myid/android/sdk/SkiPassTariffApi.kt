/*
 * HTTP GET declaration for ski-pass tariffs that sends date and method as query parameters and
 * returns a Result-wrapped response.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.response.SkiPassTariffDataResponse

interface SkiPassTariffApi {

    @GET("services/amirsoy-ms/api/v2/transaction/tariff")
    suspend fun getSkiPassTariff(
        @Query("date") date: String,
        @Query("method") method: String
    ): Result<AmirsoyResponse<SkiPassTariffDataResponse>>
}
