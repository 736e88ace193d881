/*
 * Declares a suspend POST endpoint for checking a transaction, sending CheckRequest as the body
 * and returning a Result that wraps DataResponse<CheckResponse>.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.POST
import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.feature.myhome.common.data.model.request.CheckRequest
import uz.gallenex.feature.myhome.common.data.model.response.CheckResponse

interface TransactionCheckApi {
    @POST("services/mbms/api/bm-tran/check")
    suspend fun checkTransaction(@Body request: CheckRequest): Result<DataResponse<CheckResponse>>
}
