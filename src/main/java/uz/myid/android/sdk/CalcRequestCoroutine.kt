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

class CalcRequestCoroutine(private val viewModel: TransferP2PViewModel) {
    suspend operator fun invoke(collector: ContainerHolder<TransferState, EmptyContract>) {
        // The operation-day check is started first and runs independently of the commission
        // request below.
        viewModel.launchTransformed {
            viewModel.checkOperationDayAsync(null)
        }
        val sender = collector.currentState.sender
        val receiver = viewModel.argument
        // The fourth CalFrom argument and the fourth request argument are always passed explicitly
        val body = when {
            sender is AbstractCard && receiver is TransferP2PContract.Argument.CardArgument -> {
                CalculateCommissionRequest(
                    merchantTransID = UUID.randomUUID().toString(),
                    sender = CalFrom(
                        account = sender.getAccountNumber(),
                        accountType = "PAN",
                        currency = sender.amount.currency.code,
                        null,
                        fcAmount = if (sender is AnorMasterCard) sender.amount.currency.code.toString() else null
                    ),
                    receiver = CalFrom(
                        account = receiver.card.bin,
                        accountType = "PAN",
                        currency = receiver.card.currencyCode ?: 860,
                        null,
                        fcAmount = if (receiver.card.bin?.isPrefix5477 == true) (receiver.card.currencyCode
                            ?: 860).toString() else null
                    ),
                    0.0
                )
            }

            sender is AbstractCard && receiver is TransferP2PContract.Argument.WalletArgument -> {
                CalculateCommissionRequest(
                    merchantTransID = UUID.randomUUID().toString(),
                    sender = CalFrom(
                        account = sender.getAccountNumber(),
                        accountType = "PAN",
                        currency = sender.amount.currency.code,
                        null,
                        fcAmount = if (sender is AnorMasterCard) sender.amount.currency.code.toString() else null
                    ),
                    receiver = CalFrom(
                        account = StringConcat.concat(
                            receiver.wallet.mfo,
                            StringSlicer.slice(8, receiver.wallet.account)
                        ),
                        accountType = "ACCOUNT",
                        currency = Currency.fromValue(receiver.wallet.currency ?: "860").code,
                        null,
                        fcAmount = null
                    ),
                    0.0
                )
            }

            sender is AbstractWallet && receiver is TransferP2PContract.Argument.CardArgument -> {
                CalculateCommissionRequest(
                    merchantTransID = UUID.randomUUID().toString(),
                    sender = CalFrom(
                        account = StringConcat.concat(
                            sender.mfo,
                            StringSlicer.slice(8, sender.account)
                        ),
                        accountType = "ACCOUNT",
                        currency = sender.amount.currency.code,
                        null,
                        fcAmount = null
                    ),
                    receiver = CalFrom(
                        account = receiver.card.bin,
                        accountType = "PAN",
                        currency = receiver.card.currencyCode,
                        null,
                        fcAmount = if (receiver.card.bin?.isPrefix5477 == true) receiver.card.currencyCode.toString() else null
                    ),
                    0.0
                )
            }

            sender is AbstractWallet && receiver is TransferP2PContract.Argument.WalletArgument -> {
                CalculateCommissionRequest(
                    merchantTransID = UUID.randomUUID().toString(),
                    sender = CalFrom(
                        account = StringConcat.concat(
                            sender.mfo,
                            StringSlicer.slice(8, sender.account)
                        ),
                        accountType = "ACCOUNT",
                        currency = sender.amount.currency.code,
                        null,
                        fcAmount = null
                    ),
                    receiver = CalFrom(
                        account = StringConcat.concat(
                            receiver.wallet.mfo,
                            StringSlicer.slice(8, receiver.wallet.account)
                        ),
                        accountType = "ACCOUNT",
                        currency = Currency.fromValue(receiver.wallet.currency ?: "860").code,
                        null,
                        fcAmount = null
                    ),
                    0.0
                )
            }

            else -> null
        } ?: return

        // A new calculation starts only when no job exists or the previous one was cancelled; a
        // running one makes this call a no-op.
        if (viewModel.paymentJob == null || viewModel.paymentJob?.isCancelled == true) {
            viewModel.paymentJob = viewModel.viewModelScope.launch {
                collector.reduce {
                    state.copy(
                        calculation = true
                    )
                }
                // calculation is true only while this request is in flight and is cleared before
                // the result is handled.
                val calculateCommission = viewModel.repository.calculateCommission(body)
                collector.reduce {
                    state.copy(
                        calculation = false
                    )
                }
                calculateCommission.onSuccess { model ->
                    val commissionFreeAmount = model.commissionFreeAmount ?: 0L
                    collector.reduce {
                        state.copy(
                            commissionRate = model.sender.commission,
                            isCommissionFree = commissionFreeAmount > 100000,
                            commissionFreeAmount = Amount(
                                value = commissionFreeAmount,
                                currency = viewModel.argument.currency
                            ),
                            limitMax = model.limitMaxAmount ?: 0L,
                            calculation = false
                        )
                    }
                }.onFailure {
                    // On failure the commission-free flag is reset while the earlier rate and
                    // limit stay unchanged.
                    collector.reduce {
                        state.copy(
                            isCommissionFree = false,
                            calculation = false
                        )
                    }
                }
                // Clearing the job lets the next call start a fresh calculation.
                viewModel.paymentJob = null
            }
        }
    }
}
