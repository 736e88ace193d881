package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.Account
import uz.myid.android.sdk.AmountWithCommission
import uz.myid.android.sdk.BaseViewModel
import uz.myid.android.sdk.CardIdentifierType
import uz.myid.android.sdk.CardParam
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.CashbackRaiseContract
import uz.myid.android.sdk.CashbackState
import uz.myid.android.sdk.CommissionApi
import uz.myid.android.sdk.Lazy
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.Provider
import uz.myid.android.sdk.StoreDelegate
import uz.myid.android.sdk.TransferRequester
import uz.myid.android.sdk.WalletRepository
import uz.myid.android.sdk.createContainer
import uz.myid.android.sdk.intent
import uz.myid.android.sdk.postSideEffect
import uz.myid.android.sdk.reduce

class CashbackRaiseViewModel(
    private val transactionInvoker : Lazy<TransferRequester>,
    private val walletManager      : Provider<WalletRepository>,
    private val cardManager        : Provider<CardRepository2>,
    private val commissionInvoker  : Lazy<CommissionApi>
) : BaseViewModel(), CashbackRaiseContract {

    private var accountId: Long? = null

    private var cashbackRate = 0.0

    override val container: StoreDelegate<CashbackState, Effect> =
        createContainer(CashbackState(), onCreate = ::init)

    /** Called once when the container is created. */
    private fun init(state: CashbackState) {
        loadInitialData()
    }

    override fun invokeTransaction(amount: Double) = intent {
        val amountDetail = Amount (
            value    = (amount * 100L).toLong(),
            currency = Currency.UZS
        )

        val receiver = this.state.receiverBalanceHolder
            ?: return@intent
        val cashbackAccount = state.cashbackWallet
            ?: return@intent

        // This flag stays set until the transfer succeeds or fails. An exception thrown between
        // here and the result leaves it on.
        reduce { state.copy(isLoadingReceiverBalance = true) }

        // The user-chosen balance holder is the sender, and the cashback wallet is the receiver.
        // Wallets are identified by account and MFO, while cards are identified by token.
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
                    currency = receiver.currency,
                    name     = receiver.name,
                    ccy      = receiver.amount.currency.code.toString()
                )
                Account (
                    cardParam = param,
                    type      = CardIdentifierType.TOKEN,
                    currency  = receiver.amount.currency.code
                )
            }

            else -> throw IllegalArgumentException("")
        }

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

    override fun loadInitialData() {
        // These run as two separate intents, so the wallet and the commission load independently
        // of each other.
        intent { loadWallet() }
        intent { loadCommission() }
    }

    override fun updateReceiver(balanceHolder: Payable) = intent {
        // accountId is kept outside the state so that it can be read directly on later requests.
        accountId = balanceHolder.id
        reduce { state.copy (
            receiverBalanceHolder     = balanceHolder
        )}
        // The commission update is started as its own intent after the receiver has been stored in
        // the state.
        intent { cashbackCommissionUpdate() }
    }

    override fun updateAmount(amount: Double) = intent {
        val amountDetail = Amount (
            value    = (amount * 100L).toLong(),
            currency = Currency.UZS
        )
        // The commission is in minor units, like amountDetail.value. For example, 150.25 becomes
        // 15025, and at rate 0.01 the commission is 150.25 minor units.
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
        val value = when (recommendation) {
            Recommendation.Dismiss -> {
                // Without a cashback wallet or a balance, no recommendation is posted at all.
                val uzsNominatedBalance = state.cashbackWallet
                    ?: return@intent

                val nominatedAmount = uzsNominatedBalance.amount
                    ?: return@intent

                val commission = nominatedAmount.value / (1+cashbackRate)

                // Gives the amount that, plus cashbackRate of it, equals the whole cashback
                // balance. For example, a balance of 11000 minor units at rate 0.1 gives 10000
                // here and 100.0 shown.
                commission / 100.0

            }
            is Recommendation.Amount2 -> recommendation.value
        }

        postSideEffect(Effect.ShowRecommendation(value))

    }

}
