/*
 * Checks the current amount against the maximum limit and the commission-free flag. From that it
 * shows a stock dialog, raises a commission limit effect, or updates isCommissionPassed.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel

internal suspend fun ContainerHolder.updateStockSwitcher(
    viewModel: TransferP2PViewModel,
) {
    val state = state()
    when {
        (state.amount.value <= state.limitMaxAmount.value && state.commissionFree) -> {
            if (!viewModel.preferences.getBoolean("isShowStockDialog", false)) {
                emitSideEffect(
                    ShowStockDialog(state.limitMaxAmount.value)
                )
            } else {
                reduce { this.state.copy(isCommissionPassed = false) }
            }
        }

        (state.amount.value > state.limitMaxAmount.value && state.commissionFree) -> {
            reduce { this.state.copy(isCommissionPassed = false) }
        }

        (!state.commissionFree && state.amount.value > state.limitMaxAmount.value) -> {
            emitSideEffect(
                CommissionLimit(state.limitMaxAmount.value)
            )
        }

        else -> {
            // Reached only when commission is not free and the amount is at or below the limit.
            reduce { this.state.copy(isCommissionPassed = true) }
        }
    }

}
