/*
 * Implements PaymentRepository on top of PaymentApi, and every method returns a Result. Simple
 * lookups run inside runSuspendCatching and read the response's data field. check, pay and the two
 * recipient-by-id calls go through ResponseHandler.unwrapResponse. check and pay then convert the
 * payload with CheckResponseMapper. methodP2P adds its own checks on both the outer response and
 * the nested transfer status.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.impl.model.Page
import uz.gallenex.legacy.payment.model.FieldModel
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.model.ResponseField
import uz.gallenex.legacy.payment.request.CheckRequest

internal class PaymentRepositoryImpl(
    private val api : PaymentApi,
    private val checkResponseMapper: CheckResponseMapper
) : PaymentRepository {
    override suspend fun findRecipientsByName(str: String): Result<List<Recipient>> = runSuspendCatching {
        // A null payload becomes an empty list, so a missing result counts as success rather than
        // failure.
        api.findRecipientsByName(str).data.orEmpty()
    }

    override suspend fun loadCategories(): Result<List<ParentPaymentCategory>> = runSuspendCatching {
        api.loadCategories().data.orEmpty()
    }

    override suspend fun loadChildRecipients(
        str: Long,
        n: Int,
        m: Int,
        query: String,
    ): Result<Page<Recipient>> = runSuspendCatching {
        // Unlike the list calls, a null page fails the Result with IllegalArgumentException from
        // requireNotNull.
        requireNotNull(api.loadChildRecipients(str, n, m, query).data)
    }

    override suspend fun loadRecipientFields(
        id: Long
    ): Result<FieldModel?> = runSuspendCatching {
       // A null payload is passed through as a successful null value.
       api.loadRecipientFields(id).data
    }

    override suspend fun loadResponseFields(
        id: Long
    ): Result<List<ResponseField>> = runSuspendCatching {
        // Uses the same endpoint as loadRecipientFields and keeps only responseFields; null data
        // or a null field list gives an empty list.
        api.loadRecipientFields(id).data?.responseFields.orEmpty()
    }

    override suspend fun check(
        checkRequest: CheckRequest
    ): Result<CheckDTO> = ResponseHandler.unwrapResponse { api.check(checkRequest) }
    .map {
        checkResponseMapper.toCheckDTO(it)
    }

    override suspend fun pay(payRequest: PayRequest): Result<CheckDTO>  {
        AppLogger.v(payRequest.toString())
        return ResponseHandler.unwrapResponse { api.pay(payRequest) }
            .map {
                checkResponseMapper.toCheckDTO(it)
            }
    }

    override suspend fun getRecipientByBmId(id: Long): Result<Recipient> =
        ResponseHandler.unwrapResponse { api.getRecipientByBmId(id) }

    override suspend fun getRecipientById(id: Long): Result<Recipient> =
        ResponseHandler.unwrapResponse { api.getRecipientById(id) }

    override suspend fun methodP2P(transferRequest: TransferRequest): Result<P2pOtpResponse> {
        return runSuspendCatching {  val response : BaseResponse<P2pOtpResponse?> = api.methodP2P(transferRequest)
            // Outer failure comes first, so a transport-level error message wins over any nested
            // status.
            if (response.success.not()) {
                throw Exception(response.message)
            }

            // Only an explicit false fails here; a null p2pResponse or null isSuccess passes on to
            // the null check below.
            if (response.data?.p2pResponse?.isSuccess?.not() == true) {
                throw SdkException(response.data?.p2pResponse?.statusMessage)
            }
            requireNotNull(response.data)
        }
    }

}

// Like runCatching, but rethrows coroutine cancellation; timeouts still become a failure.
private inline fun <R> runSuspendCatching(block: () -> R): Result<R> = try {
    Result.success(block())
} catch (e: TimeoutCancellationException) {
    Result.failure(e)
} catch (e: CancellationException) {
    // Rethrowing lets the cancelled coroutine stop instead of continuing with a failure value.
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
