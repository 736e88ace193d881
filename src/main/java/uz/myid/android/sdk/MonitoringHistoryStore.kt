/*
 * Contract for a transaction history source. loadTransactions returns a flow of
 * MonitoringFilterOptions for optional filter args, selectTransaction takes one Transaction, and
 * reset takes no arguments.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction

interface MonitoringHistoryStore {

    fun loadTransactions(
        args: MonitoringHistoryFilterArgs?,
    ): Flow<MonitoringFilterOptions>

    fun selectTransaction(transaction: Transaction)

    fun reset()
}
