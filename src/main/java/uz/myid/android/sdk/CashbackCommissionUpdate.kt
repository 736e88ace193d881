/*
 * Builds a commission request from the cashback wallet to the current receiver, then fetches the
 * sender commission. It stores that commission as a rate on the view model and reduces the state
 * with the amount and the resulting commission. The kind of receiver picks the request shape: a
 * card is addressed by its account number as a PAN, and an account by its label plus an account
 * prefix. Any other receiver, including null, returns with no request and no state change.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalFrom
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.Effect

suspend fun ContainerHolder<CashbackState, Effect>.updateCommission(viewModel: CashbackRaiseViewModel) {
    val calculateCommissionRequest = when (state.receiverBalanceHolder) {
        is CardInfo    -> {
            // The source id joins the wallet mfo with the first eight characters of the wallet
            // account, and the currency falls back to 860 when the wallet has none.
            CalculateCommissionRequest(
                agentTranId = UUID.randomUUID().toString(),
                amount = 0.00,
                from = CalFrom(
                    id = state.cashbackWallet?.mfo.plus(
                        state.cashbackWallet?.account?.substring(0, 8)
                    ),
                    type = "ACCOUNT",
                    currency = state.cashbackWallet?.amount?.currency?.code ?: 860,
                    null
                ),
                to = CalFrom(
                    id = (state.receiverBalanceHolder as? AbstractCard)?.getAccountNumber(),
                    type = "PAN",
                    currency = 860,
                    null
                )
            )
        }

        is AccountInfo -> {
            CalculateCommissionRequest(
                agentTranId = UUID.randomUUID().toString(),
                amount = 0.00,
                from = CalFrom(
                    id = state.cashbackWallet?.mfo.plus(
                        state.cashbackWallet?.account?.substring(0, 8)
                    ),
                    type = "ACCOUNT",
                    currency = state.cashbackWallet?.amount?.currency?.code ?: 860,
                    null
                ),
                to = CalFrom(
                    id = (state.receiverBalanceHolder as AccountInfo).label.plus(
                        (state.receiverBalanceHolder as AccountInfo).account.substring(0, 8)
                    ),
                    type = "ACCOUNT",
                    currency = 860,
                    null
                )
            )
        }

        else           -> {
            return
        }
    }

    // State changes only on success; a failed calculation leaves cashbackRate and the state as
    // they were.
    viewModel.commissionInvoker.get()
        .calculateCommission(calculateCommissionRequest = calculateCommissionRequest)
        .onSuccess { calculateCommission ->
            val commissionPercent = calculateCommission.data?.sender?.commission ?: 0.00
            // The commission arrives as a percent, so 1.5 becomes a rate of 0.015, and a missing
            // commission gives a rate of zero.
            viewModel.cashbackRate = commissionPercent / 100
            // For example, an amount of 200000 at a rate of 0.015 gives a commission of 3000.
            val commission = state.amount.value * viewModel.cashbackRate
            reduce {
                state.copy(
                    allAmount = AllAmountState(
                        amount = state.amount.value.toDouble(),
                        commission = commission
                    )
                )
            }
        }
}
