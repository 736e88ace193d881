/*
 * Adapts RestService calls to the repository interface. The history-count calls map their
 * responses to an Int and turn a missing count into 0. The blacklist and request-status calls
 * return the service Result unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.international.transactions.data.rest.RestService

internal class InternationalTransactionsRepositoryImpl(
    private val restService: RestService,
) : InternationalTransactionsRepository {

    /**
     * Result.map runs only on success. A failure passes through with its original exception rather
     * than becoming 0.
     */
    override suspend fun uptHistoryItemCount(): Result<Int> =
        restService.uptHistoryItemCount().map { history ->
            val count = history.count ?: 0
            count
        }

    override suspend fun checkMoneySendInBlackList(): Result<Any> {
        return restService.checkMoneySendInBlackList()
    }

    override suspend fun remoteRequestStatus(): Result<ProcessStatus?> {
        return restService.remoteRequestStatus()
    }

    override suspend fun hermesHistoryItemCount(): Result<Int> =
        restService.hermesHistoryItemCount().map { response ->
            response.count ?: 0
        }

    /**
     * The phone is sent wrapped in a PhoneRequest, and this count is read from paymentCount
     * instead of count.
     */
    override suspend fun asiaPayHistoryItemCount(phone: String): Result<Int> =
        restService.asiaPayHistoryItemCount(PhoneRequest(phone)).map {
            it.paymentCount ?: 0
        }

    override suspend fun astraSendHistoryItemCount(): Result<Int> =
        restService.astraSendHistoryItemCount().map { response ->
            response.count ?: 0
        }
}
