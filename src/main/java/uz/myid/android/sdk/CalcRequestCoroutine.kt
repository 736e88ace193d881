/*
 * Builds a commission-calculation request from the sender in the transfer state and the receiver
 * argument held by the view model. It then runs one calculation job at a time in the view model's
 * scope and writes the result back into the state through the collector. The job raises the
 * calculation flag before calling repository.calc and lowers it afterwards. On success it fills in
 * the commission rate, the commission-free amount and the limit; on failure it only clears
 * commissionFree. The operation-day check is handed to launchTransformed before any of this
 * happens.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalFrom
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.card
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.wallet

/**
 * Called like a function through its invoke operator, with the collector that owns the transfer
 * state.
 */
class CalcRequestCoroutine(private val viewModel: TransferP2PViewModel) {
    suspend operator fun invoke(collector: ContainerHolder<TransferState, EmptyContract>) {
        // Passes the repository to checkOperationDay inside viewModel.launchTransformed; nothing
        // below reads its outcome.
        viewModel.launchTransformed {
            checkOperationDay(viewModel.repository)
        }
        val sender = collector.state.sender
        val receiver = viewModel.argument
        // The fourth CalFrom argument and the fourth request argument are always passed explicitly
        val body = when {
            // Card to card: both sides use type "PAN". The sender's id is its account number and
            // the receiver's id is its card bin. A null receiver currencyCode falls back to 860.
            // ccy is filled only for an AnorMasterCard sender, or for a receiver whose bin passes
            // isPrefix5477; a null bin gives null ccy because of the == true check.
            sender is AbstractCard && receiver is TransferP2PContract.Argument.CardArgument -> {
                CalculateCommissionRequest(
                    agentTranId = UUID.randomUUID().toString(),
                    from = CalFrom(
                        id = sender.getAccountNumber(),
                        type = "PAN",
                        currency = sender.amount.currency.code,
                        null,
                        ccy = if (sender is AnorMasterCard) sender.amount.currency.code.toString() else null
                    ),
                    to = CalFrom(
                        id = receiver.card.bin,
                        type = "PAN",
                        currency = receiver.card.currencyCode ?: 860,
                        null,
                        ccy = if (receiver.card.bin?.isPrefix5477() == true) receiver.card.currencyCode?.toString() else null
                    ),
                    0.0
                )
            }

            // Card to wallet: the receiver becomes an "ACCOUNT" whose id joins the wallet mfo with
            // StringSlicer.slice(8, account). Its currency goes through Currency.fromValue, with
            // "860" used when the wallet currency is null, and it never gets a ccy.
            sender is AbstractCard && receiver is TransferP2PContract.Argument.WalletArgument -> {
                CalculateCommissionRequest(
                    agentTranId = UUID.randomUUID().toString(),
                    from = CalFrom(
                        id = sender.getAccountNumber(),
                        type = "PAN",
                        currency = sender.amount.currency.code,
                        null,
                        ccy = if (sender is AnorMasterCard) sender.amount.currency.code.toString() else null
                    ),
                    to = CalFrom(
                        id = StringConcat.concat(
                            receiver.wallet.mfo,
                            StringSlicer.slice(8, receiver.wallet.account)
                        ),
                        type = "ACCOUNT",
                        currency = Currency.fromValue(receiver.wallet.currency ?: "860").code,
                        null,
                        ccy = null
                    ),
                    0.0
                )
            }

            // Wallet to card: the sender side is built as an "ACCOUNT" from mfo plus the sliced
            // account, with no ccy. The receiver side matches the card-to-card branch.
            sender is AbstractWallet && receiver is TransferP2PContract.Argument.CardArgument -> {
                CalculateCommissionRequest(
                    agentTranId = UUID.randomUUID().toString(),
                    from = CalFrom(
                        id = StringConcat.concat(
                            sender.mfo,
                            StringSlicer.slice(8, sender.account)
                        ),
                        type = "ACCOUNT",
                        currency = sender.amount.currency.code,
                        null,
                        ccy = null
                    ),
                    to = CalFrom(
                        id = receiver.card.bin,
                        type = "PAN",
                        currency = receiver.card.currencyCode ?: 860,
                        null,
                        ccy = if (receiver.card.bin?.isPrefix5477() == true) receiver.card.currencyCode?.toString() else null
                    ),
                    0.0
                )
            }

            // Wallet to wallet: both sides are "ACCOUNT" ids built from mfo plus the sliced
            // account, and neither side sets ccy.
            sender is AbstractWallet && receiver is TransferP2PContract.Argument.WalletArgument -> {
                CalculateCommissionRequest(
                    agentTranId = UUID.randomUUID().toString(),
                    from = CalFrom(
                        id = StringConcat.concat(
                            sender.mfo,
                            StringSlicer.slice(8, sender.account)
                        ),
                        type = "ACCOUNT",
                        currency = sender.amount.currency.code,
                        null,
                        ccy = null
                    ),
                    to = CalFrom(
                        id = StringConcat.concat(
                            receiver.wallet.mfo,
                            StringSlicer.slice(8, receiver.wallet.account)
                        ),
                        type = "ACCOUNT",
                        currency = Currency.fromValue(receiver.wallet.currency ?: "860").code,
                        null,
                        ccy = null
                    ),
                    0.0
                )
            }

            else -> null
        } ?: return

        // A new calculation starts only when no job is stored or the stored one is cancelled.
        // While a job is still running, the request just built is dropped.
        if (viewModel.paymentJob == null || viewModel.paymentJob?.isCancelled == true) {
            // The job reference is stored on the view model so later calls see it as running.
            viewModel.paymentJob = viewModel.viewModelScope.launch {
                // Raising calculation before the network call lets the state show that a
                // calculation is in progress.
                collector.reduce {
                    state.copy(
                        calculation = true
                    )
                }
                val calculateCommission = viewModel.repository.calc(body)
                // This clears the flag whatever the outcome; both branches below also set it to
                // false again.
                collector.reduce {
                    state.copy(
                        calculation = false
                    )
                }
                // A null commissionFreeAmount counts as 0. commissionFree is true only above
                // 100000, so 100000 gives false and 100001 gives true. The amount takes its
                // currency from viewModel.argument, not from the sender, and a null limitMaxAmount
                // becomes 0.
                calculateCommission.onSuccess { model ->
                    val commissionFreeAmount = model.commissionFreeAmount ?: 0L
                    collector.reduce {
                        state.copy(
                            commissionRate = model.sender.commission,
                            commissionFree = commissionFreeAmount > 100000,
                            commissionFreeAmount = Amount(
                                value = commissionFreeAmount,
                                currency = viewModel.argument.currency
                            ),
                            limitMaxAmount = model.limitMaxAmount ?: 0L,
                            calculation = false
                        )
                    }
                }.onFailure {
                    // On failure commissionRate and limitMaxAmount keep their earlier values; only
                    // commissionFree and calculation are reset.
                    collector.reduce {
                        state.copy(
                            commissionFree = false,
                            calculation = false
                        )
                    }
                }
                // Clearing the reference lets the next invoke start a new calculation.
                viewModel.paymentJob = null
            }
        }
    }
}
