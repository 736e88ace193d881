/*
 * Binds the my-home service's home and saved-payment endpoints as a Retrofit interface and adapts
 * them to ItemRepository. Each repository method makes one call on the api and hands its Response
 * to awaitResult, which it gets from BaseRepository along with the error mapper. Home methods and
 * payment methods share the repository but go to separate paths.
 */
package uz.myid.android.sdk

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.feature.myhome.create.group.data.model.request.CreateHomeRequest

/** The my-home service's homes and their saved payments, as the home screen's lists read them. */
interface HomeItemsApi {
    /**
     * The body type is a nullable list, so an empty response body is allowed by the declared type.
     */
    @GET("services/myhome/api/v1/homes")
    suspend fun getHomes(): Response<ArrayList<HomeDto>?>

    @POST("services/myhome/api/v1/homes")
    suspend fun createHome(@Body request: CreateHomeRequest): Response<HomeDto?>

    @PUT("services/myhome/api/v1/homes/{id}")
    suspend fun updateHome(@Path("id") id: String, @Body request: HomeDTORequest): Response<HomeDto>

    /**
     * The new name goes in the query string, not the body, and no content is read back.
     */
    @PUT("services/myhome/api/v1/homes/{id}/name")
    suspend fun renameHome(@Path("id") id: String, @Query("name") name: String): Response<Unit>

    /**
     * The declared body is a nullable Boolean.
     */
    @DELETE("services/myhome/api/v1/homes/{id}")
    suspend fun deleteHome(@Path("id") id: String): Response<Boolean?>

    @GET("services/myhome/api/v1/saved-payments")
    suspend fun getPayments(@Query("category") category: String): Response<ArrayList<CreateChequeRequest2>>

    @POST("services/myhome/api/v1/saved-payments")
    suspend fun savePayment(@Body item: CreateChequeRequest2): Response<CreateChequeRequest2>

    /**
     * The id goes in the path, the category in the query and the payment in the body.
     */
    @PUT("services/myhome/api/v1/saved-payments/{id}")
    suspend fun updatePayment(
        @Path("id") id: String, @Query("category") category: String, @Body item: CreateChequeRequest2,
    ): Response<CreateChequeRequest2>
}

/** The homes' repository: each call is one request of [api]; getItemById creates the home of that name (its caller's use). */
class HomeItemRepository(private val api: HomeItemsApi, errorHandler: ErrorResponseMapper) :
    BaseRepository(errorHandler), ItemRepository {

    override suspend fun getAllItems() = awaitResult { api.getHomes() }

    /**
     * The request's second argument is always an empty list here.
     */
    override suspend fun getItemById(id: String) = awaitResult { api.createHome(CreateHomeRequest(id, emptyList())) }

    override suspend fun deleteItem(id: String) = awaitResult { api.deleteHome(id) }

    /**
     * This targets the saved-payment endpoint by id, not a home.
     */
    override suspend fun updateItem(id: String, category: String, item: CreateChequeRequest2) =
        awaitResult { api.updatePayment(id, category, item) }

    override suspend fun saveItem(item: CreateChequeRequest2) = awaitResult { api.savePayment(item) }

    /**
     * The whole HomeDTORequest is sent by PUT to the home with this id, so it replaces that home's
     * data.
     */
    override suspend fun addItem(id: String, item: HomeDTORequest) = awaitResult { api.updateHome(id, item) }

    override suspend fun getItemsByCategory(category: String) = awaitResult { api.getPayments(category) }

    override suspend fun renameItem(id: String, name: String) = awaitResult { api.renameHome(id, name) }
}
