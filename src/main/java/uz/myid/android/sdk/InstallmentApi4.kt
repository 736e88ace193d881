/*
 * Retrofit endpoints for the installment service: a card limit lookup by PAN, device verification,
 * and P2P amount calculation and payment, each a suspend call that returns a Result2.
 */
package uz.myid.android.sdk

internal interface InstallmentApi4 {

    @GET("services/installment-ms/api/p2p/limit")
    suspend fun getCardLimit(@Query("pan") pan: String): Result2<CardLimitResponse>

    @POST("services/installment-ms/api/v1/devices/verify")
    suspend fun verifyDevice(@Body request: DeviceVerifyRequest): Result2<*>

    @POST("services/installment-ms/api/p2p/calculate")
    suspend fun calculateP2p(@Body request: CalculateRequest): Result2<CalculateAmountSource>

    @POST("services/installment-ms/api/p2p/pay")
    suspend fun payP2p(@Body request: TransactionRequest): Result2<TransactionResponse>
}
