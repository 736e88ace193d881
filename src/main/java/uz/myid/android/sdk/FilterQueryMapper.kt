/*
 * Turns the monitoring history screen state into a transaction history request, using only the
 * first date range option and the first transaction type option among the state's filter options.
 */
package uz.myid.android.sdk

import java.time.ZoneId
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

fun MonitoringHistoryState.buildQuery(page: Int?): TransactionHistoryRequest {
    val dateRangeOption = options.filterIsInstance<DateRangeOption>().firstOrNull()
    val transactionTypeOption = options.filterIsInstance<TransactionTypeOption>().firstOrNull()

    // Routes come from selectedRoutes when useSelectedRoutes is set, otherwise from appliedRoutes,
    // and a null set becomes empty. Dates become epoch milliseconds in the device's default time
    // zone. With no date range, both bounds stay null. A null page falls back to currentPage, and
    // with no type option the type is All.
    return TransactionHistoryRequest(
        routes = useSelectedRoutes.let { if (it) selectedRoutes else appliedRoutes } ?: emptySet(),
        dateFrom = dateRangeOption?.startDate?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
        page = page ?: currentPage,
        dateTo = dateRangeOption?.endDate?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
        type = transactionTypeOption ?: TransactionTypeOption.All,
    )
}
