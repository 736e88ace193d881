/*
 * Fetches one page of transactions for a set of cards from the monitoring repository and returns
 * them as a Result2, with missing data turned into an empty list.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringRequest
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

class BigCardsMonitoringLoader(
    private val monitoringRepository: MainMonitoringRepository
) {

    suspend fun loadTransactions(
        cardIds: List<String>,
        page: Int,
        size: Int,
    ): Result2<List<Transaction>> {
        return try {
            // The constructor takes size before page, and the last two arguments are passed as
            // null.
            val requestParameters = MonitoringRequest(size, page, cardIds, null, null)

            monitoringRepository.requestCardsMonitoringData(requestParameters).mapCatching { monitoringData ->
                monitoringData.data?.transactions ?: emptyList()
            }

        } catch (e: Exception) {
            Result2.failure(e)
        }
    }


}
