/*
 * Suspend function object that fetches one page of transfer history from the repository's api,
 * using the stored offset and limit. It returns the raw Retrofit response unchanged.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse

class TransferHistoryContinuation2(
    private val repository: ApiRepository,
    private val offset: Int,
    private val limit: Int,
) : suspend () -> Response<BaseResponse<List<Responses.TransferHistory>>> {

    override suspend fun invoke(): Response<BaseResponse<List<Responses.TransferHistory>>> =
        repository.api.getTransferHistory(offset, limit)
}
