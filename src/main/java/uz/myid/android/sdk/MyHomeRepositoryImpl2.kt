/*
 * Builds a MyHomeInfo by fetching a home's response and its payments concurrently through service,
 * converting each payment with mapper, and reports the outcome as a Result instead of throwing.
 * Deletion is passed straight to service.
 */
package uz.myid.android.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import uz.gallenex.feature.myhome.common.data.model.response.MyHomeResponse
import uz.gallenex.feature.myhome.group.details.data.model.MyHomeInfo

class MyHomeRepositoryImpl2(
    private val service: MyHomeService,
    private val mapper: AppUtils2,
) : CardSelectTag {

    override suspend fun getHomeInfo(homeId: String): Result<MyHomeInfo> = try {
        // coroutineScope cancels the other fetch if one fails, and getOrThrow turns a failed
        // Result into an exception that the catch below returns as Result.failure.
        val info = coroutineScope {
            val homeDeferred = async { fetchHomeResponse(homeId) }
            val paymentsDeferred = async { fetchPayments(homeId) }

            val home = homeDeferred.await().getOrThrow()
            val payments = paymentsDeferred.await().getOrThrow()

            MyHomeInfo(home.name, home.paymentCount, payments)
        }
        Result.success(info)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun deleteHome(homeId: String): Result<Unit> = service.j(homeId)

    private suspend fun fetchHomeResponse(homeId: String): Result<MyHomeResponse> =
        service.n(homeId).mapCatching { response ->
            check(response.success == true)
            requireNotNull(response.data)
        }

    private suspend fun fetchPayments(homeId: String): Result<List<Payment>> =
        service.m(homeId).mapCatching { responses ->
            responses.map(mapper::toPayment)
        }
}
