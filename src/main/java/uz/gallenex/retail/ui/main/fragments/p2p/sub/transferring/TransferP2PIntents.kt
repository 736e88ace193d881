package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import kotlin.math.roundToLong
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CalcRequestCoroutine
import uz.myid.android.sdk.CardPredicate as SdkCardPredicate
import uz.myid.android.sdk.CommissionLimit
import uz.myid.android.sdk.EmptyContract
import uz.myid.android.sdk.JsonPayload
import uz.myid.android.sdk.MessageSink
import uz.myid.android.sdk.P2PResult
import uz.myid.android.sdk.UpdateBalancesParams
import uz.myid.android.sdk.ContainerIntents
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.ShowMagnetAmount
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.isPrefix5477

/** The recipient card of a card argument (the argument's readable name in the transfer code). */
val TransferP2PContract.Argument.CardArgument.card: Card get() = receiverCard

/** The recipient wallet of a wallet argument. */
val TransferP2PContract.Argument.WalletArgument.wallet: Wallet get() = receiverWallet

/** A card of the MasterCard scheme proper (by brand), not one of the bank's own 5477 cards. */
val Card.isRealMasterCard: Boolean
    get() = cardBrand.equals("MASTERCARD", ignoreCase = true) && bin?.isPrefix5477() != true

/** A blocked card can't send money; cards that carry no block flag count as available (null). */
fun AbstractCard.isUnavailable(): Boolean? = when (this) {
    is UzCard -> isBlocked
    is AnorUzCard -> isBlocked
    is AnorTriaCard -> isBlocked
    is AnorMasterCard -> isBlocked
    is AnorInstallmentCard -> isBlocked
    else -> null
}

/** Accepts a card only when every predicate accepts it. */
class AllCardsPredicate(private vararg val predicates: SdkCardPredicate) : SdkCardPredicate {
    override fun invoke(card: AbstractCard): Boolean = predicates.all { it(card) }
}

/**
 * Picks the sender: the richest card that passes [TransferP2PViewModel.cardFilter] (with [refresh],
 * the card already chosen, with its balance renewed), then recomputes the commission.
 */
internal fun TransferP2PViewModel.fetchSender(refresh: Boolean) = ContainerIntents.intent(this) {
    ContainerIntents.reduce(this) { state.copy(senderCardFetching = true) }
    val cards = (cardManager.get().fetchCards(cardFilter) as? Result3.Data)?.value.orEmpty()
    val current = state.sender
    val sender = cards.sortedByDescending { it.amount.value }
        .firstOrNull { !refresh || it.id == current?.id }
    ContainerIntents.reduce(this) { state.copy(sender = sender ?: current, senderCardFetching = false) }
    calculateCommission()
}

/** Asks the bank for the commission of the current sender and recipient (and checks the operation day). */
internal fun TransferP2PViewModel.calculateCommission() = ContainerIntents.intent(this) {
    CalcRequestCoroutine(this@calculateCommission).invoke(this)
}

/** Loads the user's transfer limit (sent in whole units, kept in minor units); the form stays inactive until it is known. */
internal fun TransferP2PViewModel.loadTransactionLimit() = ContainerIntents.intent(this) {
    val limit = when (val result = repository.loadTransactionLimits()) {
        is Success -> result.data?.data?.limitAmount
        is ApiSuccess2 -> result.data.data.limitAmount
        else -> null
    }?.let { (it * 100).roundToLong() }
    ContainerIntents.reduce(this) {
        state.copy(
            transactionLimitAmountLoading = false,
            transactionLimitAmount = if (limit != null) Amount(limit, state.amount.currency) else state.transactionLimitAmount,
        )
    }
}

/** The typed amount (in whole units) is kept in minor units of the recipient's currency. */
internal fun TransferP2PViewModel.updateAmount(amount: Double) = ContainerIntents.intent(this) {
    ContainerIntents.reduce(this) { state.copy(amount = Amount((amount * 100).roundToLong(), argument.currency)) }
}

/**
 * Commission-free sending applies up to [TransferState.commissionFreeAmount]; above it the limit
 * is shown instead.
 */
internal fun TransferP2PViewModel.updateCommissionFree() = ContainerIntents.intent(this) {
    val within = state.amount.value <= state.commissionFreeAmount.value
    ContainerIntents.reduce(this) { state.copy(commissionFree = within) }
    if (!within) ContainerIntents.postSideEffect(this, CommissionLimit(state.limitMaxAmount))
}

/** The "all money" button: the sender's balance less the commission it would cost. */
internal fun TransferP2PViewModel.sendWholeBalance() = ContainerIntents.intent(this) {
    val sender = state.sender ?: return@intent
    val amount = sender.amount.value / (1 + state.commissionRate / 100.0)
    ContainerIntents.postSideEffect(this, ShowMagnetAmount(amount.toLong()))
}

/** Starts the transfer (asking for the OTP when the bank wants one). */
internal fun TransferP2PViewModel.pay() = ContainerIntents.intent(this) { payP2P(this) }

/** Side effect: the transfer screen is left. */
data object CloseTransfer : EmptyContract

/** Side effect: explain the commission (its rate, in percent). */
data class ShowCommissionInfo(val rate: Double) : EmptyContract

/** Analytics: the transfer form was closed. */
class TransferExitEvent(screenFrom: String?, card: String?) :
    AnalyticsEvent2(4, "transfer_payscreen_back_click", "Payscreen") {
    private val values: MessageSink.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(screenFrom, "screen_from")
    }
    override val params: Function1<MessageSink, Unit> get() = values
}

/** Analytics: the user stopped typing the amount (and whether it is over the transfer limit). */
class TransferAmountIdleEvent(screenFrom: String?, overLimit: Boolean, amount: Long, card: String?) :
    AnalyticsEvent2(4, "transfer_payscreen_amount_enter", "Payscreen") {
    private val values: MessageSink.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(amount, "amount")
        setNamedValue(overLimit, "over_limit")
        setNamedValue(screenFrom, "screen_from")
    }
    override val params: Function1<MessageSink, Unit> get() = values
}

/** The token a card is addressed by in balance refreshes. */
val AbstractCard.cardToken: String get() = token

/** Side effect: refresh the balances of these cards (the main screen's update request). */
internal typealias CardTokensSideEffect = UpdateBalancesParams

/** Side effect: refresh the balances of the bank's own 5477 cards. */
data class ExtraCardTokensSideEffect(val tokens: List<String>) : EmptyContract

/** Side effect: the transfer went through; show its receipt. */
data class TransferReceiptSideEffect(
    val p2pResult: P2PResult,
    val senderAccount: String,
    val senderName: String,
    val receiverAccount: String?,
    val receiverName: String,
    val commissionJson: JsonPayload,
    val currencyName: String,
    val commissionFree: Boolean,
    val commissionFreeAmount: Long,
    val maxCommissionFreeAmount: Long,
) : EmptyContract
