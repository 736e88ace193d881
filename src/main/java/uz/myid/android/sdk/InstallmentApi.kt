/*
 * Declares suspending installment calls: looking up a card's payment limit by pan, calculating
 * commission and paying. It also declares check and pay calls on the bm-tran endpoints under a
 * different service path. Every call returns Result.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * Installment API Service
 */
interface InstallmentApi {

    @GET("services/installment-ms/api/payment/limit")
    suspend fun getPaymentLimit(
        @Query("pan")
        pan: String
    ): Result<InstallmentLimitResponse>

    @POST("services/installment-ms/api/payment/pay")
    suspend fun payInstallment(
        @Body
        payRequest: InstallmentPayRequest
    ): Result<CheckDTO>

    @POST("services/installment-ms/api/payment/calculate")
    suspend fun calculateInstallment(
        @Body
        payRequest: PayCommissionRequest
    ): Result<PayCommissionResponse>

    /**
     * Unlike payInstallment, the bm-tran calls wrap CheckDTO in DataResponse.
     */
    @POST("services/mbms/api/bm-tran/check")
    suspend fun checkBmTran(
        @Body
        checkRequest: CheckRequest
    ): Result<DataResponse<CheckDTO>>

    @POST("services/mbms/api/bm-tran/pay")
    suspend fun payBmTran(
        @Body
        payRequest: PayRequest2
    ): Result<DataResponse<CheckDTO>>
}
