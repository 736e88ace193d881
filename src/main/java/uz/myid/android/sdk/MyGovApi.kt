/*
 * Retrofit-style suspend calls to the my-gov service. They list services, fetch default data,
 * fetch a service's fields, reference and PDF request history, and submit a service request. Each
 * call returns the raw Response, which does not throw on non-success HTTP codes, so callers must
 * check the status before reading the body.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataResponse
import uz.gallenex.retail.ui.main.fragments.mygov.model.MethodNameRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovApplicationHistory
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceInfo
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceFieldsResponse

/**
 * Endpoints of the my-gov service; each response arrives wrapped in DefaultResponse inside Response.
 */
interface MyGovApi {
    /**
     * Takes no parameters and returns the whole service list.
     */
    @GET("services/my-gov-ms/api/my-gov/services/getAllServices")
    suspend fun getAllServices(): Response<DefaultResponse<ArrayList<MyGovServicesResponse>>>

    @POST("services/my-gov-ms/api/my-gov/getDefaultData")
    suspend fun getDefaultData(
        @Body request: DefaultDataRequest
    ): Response<DefaultResponse<DefaultDataResponse>>

    /**
     * Field definitions are looked up by a method name sent in the request body.
     */
    @POST("services/my-gov-ms/api/my-gov/services/getAllServiceField")
    suspend fun getAllServiceField(
        @Body request: MethodNameRequest
    ): Response<DefaultResponse<ServiceFieldsResponse>>

    /**
     * The data type is Any, so callers must cast it to whatever the chosen service returns.
     */
    @POST("services/my-gov-ms/api/my-gov/end-point/serviceRequest")
    suspend fun serviceRequest(
        @Body request: MyGovServiceRequest
    ): Response<DefaultResponse<Any>>

    /**
     * The id is inserted into the URL path, which Retrofit URL-encodes by default.
     */
    @GET("services/my-gov-ms/api/my-gov/services/getServiceReference/{id}")
    suspend fun getServiceReference(
        @Path("id") id: String
    ): Response<DefaultResponse<MyGovServiceInfo>>

    /**
     * History is selected by the method path segment and comes back as a list.
     */
    @GET("services/my-gov-ms/api/my-gov/services/getPdfRequestHistory/{method}")
    suspend fun getPdfRequestHistory(
        @Path("method") method: String
    ): Response<DefaultResponse<ArrayList<MyGovApplicationHistory>>>
}
