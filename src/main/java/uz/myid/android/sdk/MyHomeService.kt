package uz.myid.android.sdk

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import uz.gallenex.feature.myhome.common.data.model.request.HomeOrderRequest
import uz.gallenex.feature.myhome.common.data.model.response.MyHomeResponse

/** The my-home service's API (Result-returning calls, see ResultCallAdapterFactory). */
interface MyHomeService {
    @GET("services/myhome/api/v1/homes")
    suspend fun getMyHomes(): Result<List<MyHomeResponse>>

    @PUT("services/myhome/api/v1/homes/order")
    suspend fun updateOrder(@Body order: List<HomeOrderRequest>): Result<Unit>
}
