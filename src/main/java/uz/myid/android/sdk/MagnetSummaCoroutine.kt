/*
 * Computes how much can be withdrawn and emits it as a WithdrawalAmount side effect, doing nothing
 * while the state is loading.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

class MagnetSummaCoroutine(private val scope: ContainerHolder) {
    suspend fun run() {
        val state = scope.state
        if (state.isLoading) return

        val availableAmount = state.availableAmount()
        // minOst is parsed from text and multiplied by 100. A missing or unparseable value counts
        // as zero.
        val minOst = state.takenDeposit?.minOst?.toLongOrNull()?.times(100) ?: 0L
        val fee = state.feePercent ?: 0.0

        // Amount above the minimum balance, reduced by the fee percentage
        val receiveAmount = ((availableAmount - minOst) * 100) / (100 + fee)

        // Example: available 100000, minOst 20000 and fee 1.0 give 80000*100/101 ≈ 79207.9, which
        // toLong truncates to 79207.
        scope.emitSideEffect(
            WithdrawalAmount(amount = receiveAmount.toLong()),
        )
    }
}
