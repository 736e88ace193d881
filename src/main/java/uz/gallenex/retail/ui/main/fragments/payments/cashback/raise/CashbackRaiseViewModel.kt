/*
 * Builds and sends a transfer between a chosen card or account and the cashback wallet. Creating
 * the container triggers the cashback wallet and commission loads. Choosing a source stores it in
 * state and refreshes the commission. Entering an amount stores it in minor units together with a
 * commission derived from cashbackRate. Sending reads that stored amount back and runs the
 * transfer, and the screen learns the outcome through cheque, error, recommendation and
 * receiver-selection effects.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.myid.android.sdk.Account
import uz.myid.android.sdk.AmountWithCommission
import androidx.lifecycle.ViewModel as BaseViewModel
import uz.myid.android.sdk.CardIdentifierType
import uz.myid.android.sdk.CardParam
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.CashbackRaiseViewModelContract
import uz.myid.android.sdk.CashbackState
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.CommissionApi
import dagger.Lazy
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.Provider
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.OrbitContainer as StoreDelegate
import uz.myid.android.sdk.TransferRequester
import uz.myid.android.sdk.WalletRepository
import uz.myid.android.sdk.createContainer
import uz.myid.android.sdk.intent
import uz.myid.android.sdk.postSideEffect
import uz.myid.android.sdk.reduce
import uz.myid.android.sdk.updateCommission
import uz.myid.android.sdk.pan

/**
 * Dependencies are resolved through get() only when an intent needs them; dagger.Lazy creates its
 * instance on the first get() and reuses it afterwards.
 */
class CashbackRaiseViewModel(
    private val transactionInvoker : Lazy<TransferRequester>,
    private val walletManager      : Provider<WalletRepository>,
    private val cardManager        : Provider<CardRepository2>,
    internal val commissionInvoker : Lazy<CommissionApi>
) : BaseViewModel(), CashbackRaiseViewModelContract {

    /**
     * Written by updateReceiver with the id of the last chosen holder.
     */
    private var accountId: Long? = null

    /**
     * Fraction applied to minor-unit amounts. It starts at 0.0, so until it is assigned,
     * updateAmount computes zero commission and the Dismiss recommendation equals the full
     * balance.
     */
    internal var cashbackRate = 0.0

    /**
     * The container starts from a default CashbackState, and its onCreate hook runs init, which
     * starts both loads.
     */
    override val container: StoreDelegate<CashbackState, Effect> =
        createContainer(CashbackState(), onCreate = ::init)

    /** Called once when the container is created. */
    private fun init(state: CashbackState) {
        loadInitialData()
    }

    override fun invokeTransaction(amount: Double) = intent {
        // Converts major units to minor units and rounds, so 12.5 becomes 1250.
        val amountDetail = Amount (
            value    = Math.round(amount * 100L),
            currency = Currency.UZS
        )

        // With no selected holder or no loaded cashback wallet, the intent ends before the loading
        // flag is set, so nothing changes.
        val receiver = this.state.receiverBalanceHolder
            ?: return@intent
        val cashbackAccount = state.cashbackWallet
            ?: return@intent

        reduce { state.copy(isLoadingReceiverBalance = true) }

        // The selected holder becomes one side of the transfer. A wallet is identified by its
        // account and mfo, while a card is identified by its token and pan.
        val senderAccount = when (receiver) {
            is AbstractWallet -> {
                val param = CardParam (
                    account  = receiver.account,
                    mfo      = receiver.mfo,
                    name     = receiver.name
                )
                Account (
                    cardParam = param,
                    type      = CardIdentifierType.ACCOUNT,
                    currency  = receiver.amount.currency.code
                )
            }

            is AbstractCard -> {
                val param = CardParam (
                    token    = receiver.token,
                    pan      = receiver.pan(),
                    name     = receiver.name,
                    expires  = receiver.amount.currency.code.toString()
                )
                Account (
                    cardParam = param,
                    type      = CardIdentifierType.TOKEN,
                    currency  = receiver.amount.currency.code
                )
            }

            else -> throw IllegalArgumentException("")
        }

        // The cashback wallet is always described as an ACCOUNT, taking its currency from the
        // wallet balance.
        val receiverAccount = Account (
            cardParam = CardParam (
                account = cashbackAccount.account,
                mfo     = cashbackAccount.mfo,
                name    = cashbackAccount.name
            ),
            type     = CardIdentifierType.ACCOUNT,
            currency = cashbackAccount.amount.currency.code
        )

        /** invoke transaction */
        val transfer = transactionInvoker.get().requestTransfer (
            receiverAccount,
            senderAccount,
            amountDetail
        )

        // A success without a p2pResponse throws. Otherwise the cheque effect is posted before the
        // loading flag is cleared.
        transfer.onSuccess { response ->
            val p2p = response.p2pResponse
                ?: throw IllegalArgumentException("Required value was null.")

            postSideEffect(Effect.ShowCheque(p2p))

            /** update loading state */
            reduce { state.copy(isLoadingReceiverBalance = false) }
        }

        /** check transfer error */
        transfer.onFailure { error ->
            reduce { state.copy(isLoadingReceiverBalance = false) }
            postSideEffect(Effect.ShowError(error))
        }
    }

    /**
     * Each load runs in its own intent instead of one after the other in a single intent.
     */
    override fun loadInitialData() {
        intent { loadWallet() }
        intent { loadCommission() }
    }

    override fun updateReceiver(balanceHolder: Payable) = intent {
        accountId = balanceHolder.id
        reduce { state.copy (
            receiverBalanceHolder     = balanceHolder
        )}
        // This is started after the reduce, so the commission update sees the new receiver in
        // state.
        intent { cashbackCommissionUpdate() }
    }

    override fun updateAmount(amount: Double) = intent {
        val amountDetail = Amount (
            value    = Math.round(amount * 100L),
            currency = Currency.UZS
        )
        // The commission is in minor units: a rate of 0.01 on a value of 1250 gives 12.5.
        val commission = cashbackRate * amountDetail.value
        reduce { state.copy (
            amount                    = amountDetail,
            allAmount                 = AmountWithCommission(
                amount     = amountDetail.value.toDouble(),
                commission = commission
            )
        )}
    }

    override fun setRecommendation(recommendation: Recommendation) = intent {
        // Dismiss suggests the largest amount whose commission still fits in the balance, and an
        // explicit Amount is passed through unchanged.
        val value = when (recommendation) {
            Action.Dismiss -> {
                val uzsNominatedBalance = state.cashbackWallet
                    ?: return@intent

                val nominatedAmount = uzsNominatedBalance.amount
                    ?: return@intent

                // This is the balance divided by (1 + rate): a balance of 10100 at a rate of 0.01
                // gives 10000, which the next line turns into 100.0 in major units.
                val commission = nominatedAmount.value / (1+cashbackRate)

                commission / 100.0

            }
            is Action.Amount -> recommendation.value
        }

        postSideEffect(Effect.ShowRecommendation(value))

    }

    /** Loads the wallets and keeps the cashback wallet; a failed load leaves none. */
    private suspend fun ContainerHolder<CashbackState, Effect>.loadWallet() {
        reduce { state.copy(isLoadingCashbackWallet = true) }
        val result = walletManager.get().fetchWallets()
        val wallet = (result as? Result3.Data)?.value?.filterIsInstance<CashbackWallet>()?.firstOrNull()
        // If the fetch failed or returned no CashbackWallet, the previously loaded wallet stays in
        // state.
        reduce { state.copy(isLoadingCashbackWallet = false, cashbackWallet = wallet ?: state.cashbackWallet) }
        if (result is Result3.Error) postSideEffect(Effect.ShowError(result.error))
    }

    /** The commission rate of a transfer from the receiver to the cashback wallet. */
    private suspend fun ContainerHolder<CashbackState, Effect>.cashbackCommissionUpdate() =
        updateCommission(this@CashbackRaiseViewModel)

    /** The rate is asked once a receiver is known; until then nothing is asked. */
    private suspend fun ContainerHolder<CashbackState, Effect>.loadCommission() = cashbackCommissionUpdate()

    override fun onCardSelectionClicked() {
        // The screen answers by calling selectSource, which leads to updateReceiver.
        intent { postSideEffect(Effect.SelectReceiver) }
    }

    /** Sends the amount last entered (the state keeps it in minor units). */
    override fun onSendClicked() {
        // Dividing by 100 undoes the conversion that invokeTransaction redoes, so 1250 becomes
        // 12.5 and then 1250 again.
        invokeTransaction(container.stateFlow.value.amount.value / 100.0)
    }

    override fun onAmountChanged(amount: Double) {
        updateAmount(amount)
    }

    override fun selectSource(source: Payable) {
        updateReceiver(source)
    }

}
