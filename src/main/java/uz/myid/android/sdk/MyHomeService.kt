package uz.myid.android.sdk

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import uz.gallenex.feature.myhome.create.group.data.model.request.CreateHomeRequest
import uz.gallenex.feature.myhome.create.group.data.model.response.FavouritePaymentResponse
import uz.gallenex.feature.myhome.common.data.model.request.HomeOrderRequest
import uz.gallenex.feature.myhome.common.data.model.response.MyHomePaymentResponse
import uz.gallenex.feature.myhome.common.data.model.response.MyHomeResponse

/** The my-home service's API (Result-returning calls, see ResultCallAdapterFactory). */
interface MyHomeService {
    @GET("services/myhome/api/v1/homes")
    suspend fun getMyHomes(): Result<List<MyHomeResponse>>

    @PUT("services/myhome/api/v1/homes/order")
    suspend fun updateOrder(@Body order: List<HomeOrderRequest>): Result<Unit>

    /** The saved (favourite) payments a home can be made of. */
    @GET("services/myhome/api/v1/favourites")
    suspend fun getFavouritePayments(): Result<List<FavouritePaymentResponse>>

    /** Creates a home from a name and the payments added to it. */
    @POST("services/myhome/api/v1/homes")
    suspend fun createHome(@Body request: CreateHomeRequest): Result<MyHomeResponse>

    /** One home (its name and payment count). */
    @GET("services/myhome/api/v1/homes/{homeId}")
    suspend fun getHome(@Path("homeId") homeId: String): Result<MyHomeResponse>

    /** The payments of one home. */
    @GET("services/myhome/api/v1/homes/{homeId}/payments")
    suspend fun getHomePayments(@Path("homeId") homeId: String): Result<List<MyHomePaymentResponse>>

    /** Deletes a home (its payments stay saved). */
    @DELETE("services/myhome/api/v1/homes/{homeId}")
    suspend fun deleteHome(@Path("homeId") homeId: String): Result<Unit>
}
