package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import uz.gallenex.legacy.core.model.response.BaseResponse

/**
 * Deferred history request; offset and limit go to the API unchanged, with no range check here.
 */
class TransferHistoryContinuation2(
    private val repository: ApiRepository,
    private val offset: Int,
    private val limit: Int,
) : suspend () -> ApiResponse2<BaseResponse<List<Responses.TransferHistory>>> {

    override suspend fun invoke(): ApiResponse2<BaseResponse<List<Responses.TransferHistory>>> =
        repository.api.getTransferHistory(offset, limit)
}
