/*
 * Retrofit endpoint that searches recipients by name; the query fills a path segment and is
 * URL-encoded, and the call suspends.
 */
package uz.myid.android.sdk

import retrofit2.http.GET
import retrofit2.http.Path
import uz.gallenex.feature.payments.data.model.response.RecipientResponse
import uz.gallenex.legacy.core.model.ApiResult

internal interface RecipientNameApi {
    @GET("services/category-ms/api/v1/recipient/name/{query}")
    suspend fun searchByName(@Path("query") query: String): ApiResult<List<RecipientResponse>>
}
