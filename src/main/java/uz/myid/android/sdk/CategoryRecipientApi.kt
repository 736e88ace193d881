/*
 * Declares a paged GET of one category's recipients, with page and size as query parameters; the
 * suspending call yields an ApiResult of merchant items.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.legacy.core.model.ApiResult

internal interface CategoryRecipientApi {
    @GET("services/myhome/api/v1/categories/{categoryId}/recipients")
    fun getRecipients(
        @Path("categoryId") categoryId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int,
        continuation: Continuation<in ApiResult<DataResponse<MerchantItemsResponse>>>
    ): Any?
}
