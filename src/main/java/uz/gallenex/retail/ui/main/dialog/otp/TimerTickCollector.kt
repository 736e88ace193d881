/*
 * Collects countdown ticks and hands each seconds-left value to the view model's updateState as a
 * ModelSecondsUpdater transform.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import kotlinx.coroutines.flow.FlowCollector

class TimerTickCollector(private val viewModel: OrderVirtualMasterCardVerificationViewModel) : FlowCollector<Int> {
    override suspend fun emit(secondsLeft: Int) {
        viewModel.updateState(ModelSecondsUpdater(secondsLeft))
    }
}
