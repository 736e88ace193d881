/*
 * Declares Retrofit suspend calls to list, delete and update card records by numeric id; each
 * returns the raw Response, so callers must check success and unwrap the body themselves.
 */
package uz.myid.android.sdk

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST as Cs3
import retrofit2.http.Path
import uz.gallenex.legacy.core.model.response.BaseResponse

interface AttoCardApi {
    @GET("/services/mbms/api/attoCards")
    suspend fun getAttoCards(): Response<BaseResponse<List<AttoCard>>>

    @DELETE("/services/mbms/api/attoCard/{id}")
    suspend fun deleteAttoCard(@Path("id") id: Long): Response<Unit>

    @Cs3("/services/mbms/api/update/attoCard/{id}")
    suspend fun updateAttoCard(
        @Path("id") id: Long,
        @Body info: UpdateInfo
    ): Response<BaseResponse<Any>>
}
