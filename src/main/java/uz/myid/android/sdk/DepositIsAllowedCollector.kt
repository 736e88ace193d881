/*
 * Asks the repository whether a deposit operation is allowed for one account, then turns the
 * answer into wallet effects. collect starts the check in the view model's job scope. loadDeposit
 * sets waiting, calls the server, clears waiting, and then either navigates or reports an error.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.RequestOperationAllowed

class DepositIsAllowedCollector(
    private val viewModel: DepositDetailsViewModel,
    private val accountNumber: String,
    private val operationType: String
) {
    fun collect(sharedValue: ContainerHolder<WaitingState, WalletEffect>) {
        viewModel.jobScope().launchJob { loadDeposit(sharedValue) }
    }

    private suspend fun loadDeposit(sharedValue: ContainerHolder<WaitingState, WalletEffect>) {
        sharedValue.reduce { WaitingState(true) }
        val result = viewModel.repository.checkOperationAllowed(RequestOperationAllowed(accountNumber, operationType))
        // Waiting is cleared before the result is examined, so the waiting state is false for both
        // success and error outcomes.
        sharedValue.reduce { WaitingState(false) }
        when (result) {
            is Success -> {
                val depositIsAllowed = result.response?.payload()?.isOperationAllowed
                val accountWallet = result.response?.payload()?.accountWallet

                if (result.response?.isSuccess() == true && depositIsAllowed == true) {
                    // Only REPLENISH and WITHDRAW lead anywhere; any other operation type emits no
                    // effect, even when the operation is allowed.
                    when (operationType) {
                        "REPLENISH" -> {
                            sharedValue.emitSideEffect(WalletEffect.NavigateToReplenishment)
                        }

                        "WITHDRAW" -> {
                            // The withdrawal target uses an empty string when the payload carries
                            // no wallet.
                            sharedValue.emitSideEffect(
                                WalletEffect.NavigateToWithdrawal(
                                    accountWallet ?: ""
                                )
                            )
                        }
                    }
                } else {
                    // This branch runs when the response reports failure or the operation is not
                    // allowed, and also when the payload is missing.
                    sharedValue.emitSideEffect(WalletEffect.ShowError(Text.Plain(result.response?.errorMessage() ?: "")))
                }
            }

            is ApiError -> {
                sharedValue.emitSideEffect(WalletEffect.ShowError(Text.Plain(result.message)))
            }
        }
    }
}
