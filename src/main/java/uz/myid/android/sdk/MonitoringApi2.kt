/*
 * Retrofit endpoints for monitoring: POST a request to fetch the main history wrapped in
 * ApiError2, and GET a cheque's raw body by id.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringData
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringRequest

interface MonitoringApi2 {

    @POST("/services/monitoring-front/api/v1/history/main")
    suspend fun fetchMonitoringHistory(
        @Body requestBody: MonitoringRequest
    ): Response<ApiError2<MonitoringData>>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path.
     */
    @GET("services/monitoring-front/api/v1/in-app/cheque/{id}")
    suspend fun fetchCheque(
        @Path("id") id: Long
    ): Response<ResponseBody>
}
