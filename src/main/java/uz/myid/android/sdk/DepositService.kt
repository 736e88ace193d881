/*
 * Declares a suspending POST call that sends a deposit request and returns a wrapped deposit list
 * response.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

interface DepositService {

    @POST(value = "services/depositms/api/deposit")
    suspend fun deposit(
        @Body body: DepositRequest
    ): Result2<DataResponse<DepositListResponse>>
}
