/*
 * Writes each emitted seconds value into the view model's timer state through a new seconds
 * updater.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import kotlinx.coroutines.flow.FlowCollector

internal class TimerTickCollector(
    private val viewModel: MoneySendVerificationVM
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.updateState(SecondsStateUpdater(value))
    }
}
