/*
 * Runs the person-to-person transfer screen. It reads the recipient argument, an optional sender
 * and analytics tags from saved state, then seeds a state store with zero amounts and loading
 * flags. User actions arrive through handleEvent and become state reductions, side effects,
 * analytics events or payment calls. On creation it either looks up a sender or calculates the
 * commission, and it always starts loading the transaction limit. The helpers it calls, such as
 * fetchSender, calculateCommission and pay, work on the same container state.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import android.content.SharedPreferences
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import kotlinx.coroutines.Job
import uz.myid.android.sdk.Account
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.CardToCardRepository
import uz.myid.android.sdk.CommissionLimit
import uz.myid.android.sdk.ContainerIntents
import uz.myid.android.sdk.EmptyContract
import uz.myid.android.sdk.OrbitContainer
import uz.myid.android.sdk.Payable as aS
import uz.myid.android.sdk.StateFactory
import uz.myid.android.sdk.TransferRequester
import uz.myid.android.sdk.TransferringEventListener
import uz.myid.android.sdk.WalletRepository
import uz.myid.android.sdk.createStateStore

/**
 * Repositories come through Provider, and the requester through dagger.Lazy, so they are fetched
 * when a call needs them rather than all at construction.
 */
class TransferP2PViewModel(
    savedStateHandle: SavedStateHandle,
    cardManager: Provider<CardRepository2>,
    @JvmField val transactionInvoker: dagger.Lazy<TransferRequester>,
    walletManager: Provider<WalletRepository>,
    @JvmField val repository: CardToCardRepository,
    sharedPreferences: SharedPreferences,
    analyticsManager: AnalyticsManager,
) : ViewModel(),
    TransferringEventListener {
    @JvmField
    var stateJob: Job? = null

    @JvmField
    var paymentJob: Job? = null

    @JvmField
    var stockJob: Job? = null

    @JvmField
    val cardManager: Provider<CardRepository2> = cardManager

    @JvmField
    val walletManager: Provider<WalletRepository> = walletManager

    @JvmField
    val preferences: SharedPreferences = sharedPreferences

    @JvmField
    val analytics: AnalyticsManager = analyticsManager

    /**
     * Both tags may be null; in this class they are only passed into analytics events.
     */
    @JvmField
    val screenFrom: String? = savedStateHandle.get<String>("screen_from")

    @JvmField
    val senderCard: String? = savedStateHandle.get<String>("arg_sender_card")

    /**
     * Construction fails if the argument is missing, through requireNotNull, or if it is of
     * another type, through the cast, so every later step can rely on a recipient.
     */
    @JvmField
    val argument: TransferP2PContract.Argument =
        requireNotNull<Any>(savedStateHandle.get<Any>("uz.gallenex.retail.ui.main.fragments.p2p.sub")) as TransferP2PContract.Argument

    /**
     * Any Parcelable other than a card or a wallet ends up as no sender in senderWidget.
     */
    @JvmField
    val sender: Parcelable? =
        savedStateHandle.get<Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender")

    // Only a card or a wallet can act as the sender
    private val senderWidget: aS?
        get() = when (sender) {
            is AbstractCard -> sender
            is AbstractWallet -> sender
            else -> null
        }

    override val container: OrbitContainer<TransferState, EmptyContract> = run {
        // The saved amount is in minor units and is shown in major units, so 150000 becomes
        // 1500.0.
        val needAmount = when (argument) {
            is TransferP2PContract.Argument.CardArgument -> argument.savedAmount
            is TransferP2PContract.Argument.WalletArgument -> argument.savedAmount
        }
        // senderCardFetching is true exactly when there is no usable sender, which matches init
        // starting a sender lookup in that case.
        StateFactory.createStateStore(
            this,
            TransferState(
                recipient = argument,
                sender = senderWidget,
                amount = Amount(0, Currency.UZS),
                savedAmount = needAmount / 100.0,
                commissionRate = 0.00,
                transactionLimitAmountLoading = true,
                transactionLimitAmount = Amount(0, Currency.UZS),
                transferring = false,
                senderCardFetching = senderWidget == null,
                commissionFree = false,
                commissionFreeAmount = Amount(0, Currency.UZS),
                limitMaxAmount = 0L,
                calculation = true,
                isOperationDay = true,
            ),
        )
    }

    @JvmField
    val cardFilter: AllCardsPredicate = AllCardsPredicate(CardPredicate(this), NotInstallmentCardFilter)

    @JvmField
    val intentHandler: CounterpartyWalletFilter = CounterpartyWalletFilter(this)

    init {
        // Runs after the filters above are set, as the sender lookup reads them. With no usable
        // sender, a sender is looked up first; otherwise the existing one is used straight away.
        if (senderWidget == null) fetchSender(false)
        else calculateCommission()
        // The limit loads whether or not a sender had to be fetched.
        loadTransactionLimit()
    }

    override fun handleEvent(intent: TransferAction) {
        when (intent) {
            is TransferAction.Exit -> {
                // The exit is logged before CloseTransfer is posted.
                logEvent(TransferExitEvent(screenFrom, senderCard))
                ContainerIntents.intent(this) {
                    ContainerIntents.postSideEffect(this, CloseTransfer)
                }
            }

            is TransferAction.Idle -> {
                ContainerIntents.intent(this) {
                    // The comparison is strict, so with a limit of 500 an amount of 500 is not
                    // over the limit but 501 is.
                    val overLimit =
                        (state.amount.value > state.transactionLimitAmount.value)
                    val amount = state.amount.value

                    logEvent(TransferAmountIdleEvent(screenFrom, overLimit, amount, senderCard))
                }
            }

            is TransferAction.UpdateAmount -> {
                updateAmount(intent.amount)
            }

            is TransferAction.UpdateSenderBalanceHolder -> {
                // A holder that is not aS is stored as a null sender. The commission is
                // recalculated after the reduce so that it sees the new sender.
                ContainerIntents.intent(this) {
                    ContainerIntents.reduce(this) {
                        state.copy(
                            sender = intent.balanceHolder as? aS
                        )
                    }
                    this@TransferP2PViewModel.calculateCommission()
                }
            }

            is TransferAction.UpdateCommissionFree -> {
                updateCommissionFree()
            }

            is TransferAction.TurnOffStock -> {
                // The preference is written only when the flag is non-null; a null leaves the
                // stored value as it was.
                intent.isNotShowAgain?.let {
                    preferences.edit().putBoolean("isShowStockDialog", it).apply()
                }

                ContainerIntents.intent(this) {
                    // The free-commission offer is switched off in state whatever the flag was.
                    ContainerIntents.reduce(this) { state.copy(commissionFree = false) }
                }
            }

            is TransferAction.LaunchCardsSelector -> {
                ContainerIntents.intent(this) { launchCardSelector(this@TransferP2PViewModel) }
            }

            is TransferAction.MagnetButtonPress -> {
                sendWholeBalance()
            }

            is TransferAction.VerificationSuccess -> {
                ContainerIntents.intent(this) { onVerificationSuccess(intent.data, this@TransferP2PViewModel) }
            }

            is TransferAction.RepeatOTP -> {
                // Resending the one-time password calls pay directly, skipping the limit and
                // status checks that Pay applies.
                pay()
            }

            is TransferAction.Pay -> {
                ContainerIntents.intent(this) {
                    // With a free-commission allowance of 1000 and an amount of 1200, the
                    // CommissionLimit effect is posted and nothing is paid.
                    if (state.commissionFree &&
                        state.amount.value > state.commissionFreeAmount.value
                    )
                        ContainerIntents.postSideEffect(this, CommissionLimit(state.limitMaxAmount))
                    else {
                        // Any status other than ActiveStatus drops the payment silently, with no
                        // effect posted.
                        if (state.resolveAction == TransferStatus2.ActiveStatus) {
                            this@TransferP2PViewModel.pay()
                        }
                    }
                }
            }

            is TransferAction.LoggedEvent -> {
                logEvent(intent.event)
            }

            // The form keeps the focus flag itself; the view model has nothing to store for it.
            is TransferAction.FocusChange -> Unit

            is TransferAction.RepayRequest2 -> handleEvent(TransferAction.Pay)

            is TransferAction.ShowCommissionDialog -> {
                ContainerIntents.intent(this) {
                    // The dialog gets the commission rate from the current state.
                    ContainerIntents.postSideEffect(this, ShowCommissionInfo(state.commissionRate))
                }
            }
        }
    }

    /**
     * Holds the source account, the destination account and the amount for one transfer.
     */
    data class PayRequest(
        val from: Account,
        val to: Account,
        val amount: Long
    )

    /**
     * Every analytics event in this class passes through here, whether it comes from an action or
     * is built locally.
     */
    fun logEvent(event: Any) {
        analytics.track(event)
    }
}
