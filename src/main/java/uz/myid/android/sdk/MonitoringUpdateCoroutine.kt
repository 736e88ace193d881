package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringData

/**
 * Loads the monitoring data for [keys] and publishes its income and expense amounts.
 *
 * The amounts come as strings; they are parsed to [Long], with 0 when missing or not a number.
 * Failures are only logged.
 */
class MonitoringUpdateCoroutine (
    private val viewModel: HomeViewModel,
    private val keys: List<String>,
) {
    suspend fun run() {
        viewModel.monitoringRepository.requestMonitoringMonthly(keys).onSuccess { data: MonitoringData ->
            viewModel.balanceUzs.postValue(data.income?.toLongOrNull() ?: 0L)
            viewModel.balanceUsd.postValue(data.expense?.toLongOrNull() ?: 0L)
        }.onFailure { error ->
            Logger.logErrorThrowable(error)
        }
    }
}
