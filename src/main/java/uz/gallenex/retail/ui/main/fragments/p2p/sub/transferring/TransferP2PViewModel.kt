package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import android.content.SharedPreferences
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.myid.android.sdk.BQ4
import uz.myid.android.sdk.Dr4
import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.GQ4
import uz.myid.android.sdk.Gc0
import uz.myid.android.sdk.Ic4
import uz.myid.android.sdk.Li2
import uz.myid.android.sdk.OQ4
import uz.myid.android.sdk.QG4
import uz.myid.android.sdk.Qs
import uz.myid.android.sdk.S95
import uz.myid.android.sdk.U0
import uz.myid.android.sdk.V0
import uz.myid.android.sdk.WQ0
import uz.myid.android.sdk.Xs
import uz.myid.android.sdk.aS
import uz.myid.android.sdk.kR4
import uz.myid.android.sdk.mR4
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.os3
import uz.myid.android.sdk.pR4
import uz.myid.android.sdk.q90
import uz.myid.android.sdk.qR4
import uz.myid.android.sdk.qs2
import uz.myid.android.sdk.qs3
import uz.myid.android.sdk.rR4
import uz.myid.android.sdk.sN
import uz.myid.android.sdk.sR4
import uz.myid.android.sdk.tr3
import uz.myid.android.sdk.zN4

class TransferP2PViewModel(
    savedStateHandle: Ic4,
    cardManager: WQ0.a<q90>,
    @JvmField val transactionInvoker: qs2<zN4>,
    walletManager: WQ0.a<S95>,
    @JvmField val repository: Gc0,
    sharedPreferences: SharedPreferences,
    analyticsManager: Xs,
) : n75(),
    OQ4 {
    @JvmField
    var stateJob: Li2? = null

    @JvmField
    var paymentJob: Li2? = null

    @JvmField
    var stockJob: Li2? = null

    @JvmField
    val cardManager: FQ3<q90> = cardManager

    @JvmField
    val walletManager: FQ3<S95> = walletManager

    @JvmField
    val preferences: SharedPreferences = sharedPreferences

    @JvmField
    val analytics: Xs = analyticsManager

    @JvmField
    val screenFrom: String? = savedStateHandle.b("screen_from") as String?

    @JvmField
    val senderCard: String? = savedStateHandle.b("arg_sender_card") as String?

    @JvmField
    val argument: TransferP2PContract.Argument =
        requireNotNull<Any>(savedStateHandle.b("uz.gallenex.retail.ui.main.fragments.p2p.sub")) as TransferP2PContract.Argument

    @JvmField
    val sender: Parcelable? =
        savedStateHandle.b("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender") as Parcelable?

    // Only a card or a wallet can act as the sender
    private val senderWidget: aS?
        get() = when (sender) {
            is AbstractCard -> sender
            is AbstractWallet -> sender
            else -> null
        }

    override val container: QG4 = run {
        // The when is exhaustive over both argument kinds, so adding a new Argument subtype needs
        // a branch here.
        val needAmount = when (argument) {
            is TransferP2PContract.Argument.CardArgument -> argument.savedAmount
            is TransferP2PContract.Argument.WalletArgument -> argument.savedAmount
        }
        sN.d(
            this,
            TransferState(
                argument = argument,
                widget = senderWidget,
                amount = Amount(0, Currency.UZS),
                needAmount = needAmount / 100.0,
                commissionAmount = 0.00,
                commissionFree = false,
                commissionFreeAmount = Amount(0, Currency.UZS),
                paySuccess = false,
                active = false,
                isMagnetLoading = false,
                transactionLimitAmount = Amount(0, Currency.UZS),
                limitMaxAmount = 0L,
                verificationSuccess = false,
                isCalculationLoading = true,
            ),
            null,
            6
        )
    }

    init {
        // With no usable sender, a sender is looked up first; otherwise the existing one is used
        // straight away.
        if (senderWidget == null) Dr4.a(this, mR4(this, false, null))
        else Dr4.a(this, kR4(this, null))
        Dr4.a(this, pR4(this, null))
    }

    /**
     * A card must pass both the default filter and the non-installment filter to be offered.
     */
    @JvmField
    val cardFilter: V0 = U0.a(DefaultCardFilter(this), NotInstallmentCardFilter)

    @JvmField
    val intentHandler: CounterpartyWalletFilter = CounterpartyWalletFilter(this)

    override fun p2(intent: TransferAction) {
        when (intent) {
            is TransferAction.Exit -> {
                logEvent(os3(screenFrom, senderCard))
                Dr4.a(this) {
                    Dr4.b(this, BQ4.a)
                }
            }

            is TransferAction.Idle -> {
                Dr4.a(this) {
                    // Over-limit is a strict comparison, so an amount equal to the transaction
                    // limit is not logged as over limit.
                    val overLimit =
                        ((a() as TransferState).amount.value > (a() as TransferState).transactionLimitAmount.value)
                    val amount = (a() as TransferState).amount.value

                    logEvent(qs3(screenFrom, overLimit, amount, senderCard))
                }
            }

            is TransferAction.UpdateAmount -> {
                Dr4.a(this, rR4(intent.amount, null))
            }

            is TransferAction.UpdateSenderBalanceHolder -> {
                Dr4.a(this) {
                    Dr4.c(this) {
                        (a as TransferState).copy(
                            widget = intent.balanceHolder
                        )
                    }
                    // The sender-dependent work is rerun after the widget changes, so it reads the
                    // new sender.
                    Dr4.a(this@TransferP2PViewModel, kR4(this@TransferP2PViewModel, null))
                }
            }

            is TransferAction.UpdateCommissionFree -> {
                Dr4.a(this, sR4(this, null))
            }

            is TransferAction.TurnOffStock -> {
                // A null isNotShowAgain leaves the stored preference unchanged, while
                // commission-free is switched off in every case.
                intent.isNotShowAgain?.let {
                    preferences.edit().putBoolean("isShowStockDialog", it).apply()
                }

                Dr4.a(this) {
                    Dr4.c(this) { (a as TransferState).copy(commissionFree = false) }
                }
            }

            is TransferAction.LaunchCardsSelector -> {
                Dr4.a(this, LaunchCardSelectorContinuation(this, null))
            }

            is TransferAction.MagnetButtonPress -> {
                Dr4.a(this, qR4(this, null))
            }

            is TransferAction.VerificationSuccess -> {
                Dr4.a(this, OnVerificationSuccessContinuation(intent.data, this, null))
            }

            is TransferAction.RepeatOTP -> {
                // Requesting the OTP again restarts the whole payment coroutine.
                Dr4.a(this, PayP2PCoroutine(this, null))
            }

            is TransferAction.Pay -> {
                Dr4.a(this) {
                    // When commission-free is on and the amount exceeds the free allowance, a side
                    // effect carrying limitMaxAmount is posted and nothing is paid.
                    if ((a() as TransferState).commissionFree &&
                        (a() as TransferState).amount.value > (a() as TransferState).commissionFreeAmount.value
                    )
                        Dr4.b(this, GQ4((a() as TransferState).limitMaxAmount))
                    else {
                        // Payment starts only when the state resolves to ActiveStatus; an inactive
                        // state makes Pay do nothing.
                        if ((a() as TransferState).resolveAction() == TransferStatus2.ActiveStatus) {
                            Dr4.a(this@TransferP2PViewModel, PayP2PCoroutine(this@TransferP2PViewModel, null))
                        }
                    }
                }
            }

            is TransferAction.LoggedEvent -> {
                logEvent(intent.event)
            }
        }
    }

    /**
     * amount is a Long, with no currency, alongside the two endpoints.
     */
    data class PayRequest(
        val from: tr3,
        val to: tr3,
        val amount: Long
    )

    fun logEvent(event: Qs) {
        analytics.c(event)
    }
}
