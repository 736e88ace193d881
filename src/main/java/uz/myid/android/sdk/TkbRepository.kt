/*
 * Calls the TKB API service and reduces each wrapped response to the one value callers need:
 * payment history counts for several transfer services, or the blacklist check data. Every method
 * maps the response and substitutes a default when its data is null.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.CheckBlackListResponseData
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.PaymentsCountAsiaPayRequest

class TkbRepository(
    errorHandler: ErrorResponseMapper,
    private val tkbApiService: TkbApiService,
) : BaseRepository(errorHandler) {

    suspend fun asiaPayHistoryCount(
        transId: String,
    ): Result2<Int> {
        // The transId argument is sent as the request's phone field.
        val wrappedAsiaPayCount = tkbApiService
            .asiaPayHistoryCount(PaymentsCountAsiaPayRequest(phone = transId))
        // A missing data body counts as 0 payments.
        return wrappedAsiaPayCount.map { it.data?.paymentCount ?: 0 }
    }

    suspend fun astraSendHistoryCount(): Result2<Int> {
        val wrappedAstraSendCount = tkbApiService
            .astraSendHistoryCount()
        return wrappedAstraSendCount.map { it.data?.count ?: 0 }
    }

    /**
     * A null data body is replaced by a default CheckBlackListResponseData.
     */
    suspend fun checkBlackList(): Result2<CheckBlackListResponseData> {
        return tkbApiService
            .checkBlackList()
            .map { it.data ?: CheckBlackListResponseData("") }
    }

    suspend fun hermesHistoryCount(): Result2<Int> {
        val wrappedHermesHistoryCount = tkbApiService
            .hermesHistoryCount()

        return wrappedHermesHistoryCount.map { it.data?.count ?: 0 }
    }

    suspend fun uptHistoryCount(): Result2<Int> {
        val wrappedUptHistoryCount = tkbApiService
            .uptHistoryCount()
        // As with the other counts, null data maps to 0.
        return wrappedUptHistoryCount.map { it.data?.count ?: 0 }
    }
}
