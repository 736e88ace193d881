/*
 * Suspend function object that, when invoked, calls payTransfer on the repository's api with a Pay
 * request built from the two stored accounts. It returns the raw Retrofit response.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.impl.model.request.Requests
import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse

class PayContinuation2(
    private val repository: ApiRepository,
    private val fromAccount: String,
    private val toAccount: String,
) : suspend () -> Response<BaseResponse<Responses.Status>> {

    override suspend fun invoke(): Response<BaseResponse<Responses.Status>> =
        repository.api.payTransfer(Requests.Pay(fromAccount, toAccount))
}
