package uz.gallenex.feature.international.transactions.data.rest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import uz.myid.android.sdk.AsiaPayHistoryItemCountResponse
import uz.myid.android.sdk.AstraSendHistoryItemCountResponse
import uz.myid.android.sdk.HermesHistoryCountResponse
import uz.myid.android.sdk.PhoneRequest
import uz.myid.android.sdk.ProcessStatus
import uz.myid.android.sdk.UptHistoryCountResponse

/**
 * The international transfers screen's calls: each provider's history count, the money-send
 * black list check and the remote identification status (paths not given by the code). Failures
 * come back inside Result.
 */
internal interface RestService {
    @GET("/services/upt/api/v1/history/count")
    suspend fun uptHistoryItemCount(): Result<UptHistoryCountResponse>

    @GET("/services/mbms/api/v1/is-customer-blocked")
    suspend fun checkMoneySendInBlackList(): Result<Any>

    @GET("/services/identification/api/v1/remote/request/status")
    suspend fun remoteRequestStatus(): Result<ProcessStatus?>

    @GET("/services/hermes/api/v1/history/count")
    suspend fun hermesHistoryItemCount(): Result<HermesHistoryCountResponse>

    @POST("/services/asiapay/api/v1/payments/count")
    suspend fun asiaPayHistoryItemCount(@Body request: PhoneRequest): Result<AsiaPayHistoryItemCountResponse>

    @GET("/services/astrasend/api/v1/history/count")
    suspend fun astraSendHistoryItemCount(): Result<AstraSendHistoryItemCountResponse>
}
