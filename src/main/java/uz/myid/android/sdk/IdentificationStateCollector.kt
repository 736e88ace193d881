/*
 * Feeds the screen view model's read-only state flow into a RetryAdviceCollector; run suspends
 * until collection ends.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class IdentificationStateCollector(
    private val screen: IdentificationScreen
) {
    suspend fun run() {
        val stateFlow = screen.viewModel.stateFlowReadOnly
        stateFlow.collect(RetryAdviceCollector(screen))
    }
}
