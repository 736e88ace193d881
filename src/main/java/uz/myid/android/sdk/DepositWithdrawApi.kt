/*
 * Declares suspend Retrofit POST endpoints for deposit withdrawal: one v2 call returning a string
 * map inside a base response, and v3 withdraw and verify calls with their own response types.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse

interface DepositWithdrawApi {

    @POST("/services/depositms/api/deposit/v2/withdraw")
    suspend fun withdrawV2(@JsonBody request: WithdrawRequest): Response<BaseResponse<Map<String, String>>>

    @POST("/services/depositms/api/v3/withdraw")
    suspend fun withdraw(@JsonBody request: WithdrawRequest): Response<DepositWithDrawV3Response>

    @POST("/services/depositms/api/v3/withdraw/verify")
    suspend fun verifyWithdraw(@JsonBody request: VerifyWithdrawRequest): Response<DepositWithDrawVerifyResponse>

}
