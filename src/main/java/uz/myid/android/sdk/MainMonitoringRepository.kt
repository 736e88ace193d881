/*
 * Loads monitoring cheques and monitoring history over HTTP, choosing between two API services by
 * a feature flag. Every method wraps its call in the same try chain: a missing body or missing id
 * becomes a failed Result, and cancellation is rethrown so coroutine cancellation still
 * propagates. loadPaymentCheque picks a cheque id from the payment data and then goes through
 * loadMonitoringChequeById. The two history methods differ only in whether the caller supplies the
 * request and whether the whole body or just its data is returned.
 */
package uz.myid.android.sdk

import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import uz.myid.android.sdk.ErrorResponseMapper as ErrorHandler
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringData
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringRequest

class MainMonitoringRepository(
    apiService: MonitoringApiService,
    monitoringFrontService: MonitoringApi2,
    featureConfig: FeatureConfig,
    errorHandler: ErrorHandler,
) : BaseRepository(errorHandler) {
    @JvmField
    val apiService: MonitoringApiService = apiService

    @JvmField
    val monitoringFrontService: MonitoringApi2 = monitoringFrontService

    /**
     * Read once at construction, so the choice of service stays fixed for the life of this
     * repository even if the flag later changes.
     */
    @JvmField
    val useFrontService: Boolean = featureConfig.getFeature(MonitoringApiV2Flag).enabled

    // A timeout is reported as a failure; any other cancellation is rethrown.
    suspend fun loadMonitoringChequeById(id: Long): Result<InputStream> {
        return try {
            val response = if (useFrontService) {
                monitoringFrontService.fetchCheque(id)
            } else {
                apiService.fetchCheque(id)
            }
            // The stream is taken from the response body and returned unread; nothing here closes
            // it, so the caller must consume and close it.
            val inputStream = requireNotNull(response.body()?.source()?.inputStream()) { "Body must not be null" }
            Result.success(inputStream)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun loadPaymentCheque(p2PData: P2PData2): Result<InputStream> {
        return try {
            // The front service is addressed by the transaction id and the older service by the
            // cheque id, so the flag decides which field must be present.
            val chequeId = if (useFrontService) p2PData.monitoringTransactionId else p2PData.monitoringChequeId
            requireNotNull(chequeId) { "Cheque id must not be null" }
            // getOrThrow rethrows a failure from the inner call, and the catches below turn it
            // back into a failure; a timeout stays a failure this way.
            Result.success(loadMonitoringChequeById(chequeId.toLong()).getOrThrow())
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun requestCardsMonitoringData(monitoringRequest: MonitoringRequest): Result<DefaultResponse<MonitoringData>> {
        return try {
            val response = if (useFrontService) {
                monitoringFrontService.fetchMonitoringHistory(monitoringRequest)
            } else {
                apiService.fetchMonitoringHistory(monitoringRequest)
            }
            val body = requireNotNull(response.body()) { "Body must not be null" }
            Result.success(body)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun requestMonitoringMonthly(list: List<String>?): Result<MonitoringData> {
        return try {
            // The fixed leading values and trailing nulls are always the same here; only the list
            // varies, and a null list is passed as is.
            val monitoringRequest = MonitoringRequest(10, 0, list, null, null)
            val response = if (useFrontService) {
                monitoringFrontService.fetchMonitoringHistory(monitoringRequest)
            } else {
                apiService.fetchMonitoringHistory(monitoringRequest)
            }
            val body = requireNotNull(response.body()) { "Body must not be null" }
            // A body that arrives with null data is reported as a failure, not as an empty
            // success.
            val data = requireNotNull(body.data) { "Data must be success" }
            Result.success(data)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
