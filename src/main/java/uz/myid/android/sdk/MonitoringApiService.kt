package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringData
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringRequest

/**
 * The monitoring service that the main screen asked before the front service (MonitoringApi2):
 * the operations' history and a cheque's document.
 */
interface MonitoringApiService {

    @POST("/services/monitoringms/api/v1/history/main")
    suspend fun fetchMonitoringHistory(
        @Body requestBody: MonitoringRequest
    ): Response<ApiError2<MonitoringData>>

    @GET("services/monitoringms/api/v1/in-app/cheque/{id}")
    suspend fun fetchCheque(
        @Path("id") id: Long
    ): Response<ResponseBody>
}
