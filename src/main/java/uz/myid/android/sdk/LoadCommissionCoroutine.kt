/*
 * Loads the commission policies and the one-time and monthly limits for a source into the view
 * model. The limits are divided by 100, so 50000 becomes 500.0. The finally block always publishes
 * the limits, clears the loading flag and flags an error when commissions is null.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel

suspend fun MoneySendViewModel.loadCommissionCoroutine(sourceId: String) {
    state.update { it.copy(isCommissionLoading = true) }
    try {
        try {
            val response = repository.getCommission(sourceId)
            if (response.success) {
                commissions = response.data?.commissionPolicyList ?: emptyList()
                feeValue = response.data?.oneTimeLimit?.div(100.0)
                amountValue = response.data?.monthlyRemainingLimit?.div(100.0)
            } else {
                commissions = null
                feeValue = null
                amountValue = null
            }
            state.update {
                it.copy(oneTimeLimit = feeValue.toString())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On other failures feeveValue and amountValue keep whatever values they held before
            // this call.
            commissions = null
        }
    } finally {
        state.update {
            it.copy(
                monthLimit = amountValue.formatOrNull(),
                oneTimeLimit = feeValue?.toInt().toString(),
                isCommissionLoading = false,
                isErrorState = commissions == null,
                isMonthLimitReached = amountValue?.let { limit -> limit <= 0.0 || (it.amountStr?.toDoubleOrNull() ?: 0.0) > limit }
            )
        }
    }
}
