/*
 * Declares the client-auth HTTP endpoints: create a remote-auth client request, poll its status,
 * check a face photo, and check or fetch an external id. createUser and getClientRequestStatus
 * return Retrofit Response, so callers read the status code; the others return the parsed body,
 * and a non-2xx reply there throws HttpException.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest
import uz.gallenex.retail.ui.auth.remote.model.CreateUserResponse
import uz.gallenex.retail.ui.auth.remote.model.CreateUserResultResponse

interface ClientAuthApi {

    @POST("/api/v1/remote-auth/client")
    suspend fun createUser(
        @Body request: CreateUserRequest
    ): Response<CreateUserResponse>

    @POST("/services/egov-bankinfo-ms/api/egov/v2/check-photo")
    suspend fun checkPhoto(
        @Body request: FaceRequest
    ): FaceResponse

    @POST("/api/check-external-id")
    suspend fun checkExternalId(
        @Body request: CheckExternalIdRequest
    ): DefaultResponse<Unit>

    /**
     * Without a leading slash this path is resolved against the base URL's path, while the other
     * paths start at the host root.
     */
    @POST("api/mobile/get-external-id")
    suspend fun getExternalId(
        @Body request: GetExternalIdRequest
    ): DefaultResponse<GetExternalIdResponse>

    @GET("/api/v1/remote-auth/getClientRequestStatus")
    suspend fun getClientRequestStatus(): Response<CreateUserResultResponse>

}
