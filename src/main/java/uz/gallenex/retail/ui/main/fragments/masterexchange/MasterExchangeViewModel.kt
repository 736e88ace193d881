/*
 * Holds the state of a screen that moves money from a sender source to a receiver source, and
 * turns user actions into state changes, effects and background calculations. The starting sender
 * and receiver come from the saved-state handle and go into a ConversionState store. Two
 * collectors start at creation. Each action then runs as an intent on the store: it reads the
 * current state, reduces it, or posts an effect asking for a card selector. Recalculation and
 * payment are handed to helper coroutine objects that run as separate intents.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.io.Serializable
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyParams
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.CalcConversionAmountCoroutine
import uz.myid.android.sdk.ContainerIntents
import uz.myid.android.sdk.ConversionRate
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.EmptyItems
import uz.myid.android.sdk.ExchangeComponents
import uz.myid.android.sdk.ExchangeDependencies
import uz.myid.android.sdk.ExchangeHelper
import uz.myid.android.sdk.InitialStateCallback
import uz.myid.android.sdk.MasterExchangeActions
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ReceiverSourceCollector
import uz.myid.android.sdk.SenderSourceCollector
import uz.myid.android.sdk.StateFactory
import uz.myid.android.sdk.SubstringHelper
import uz.myid.android.sdk.ViewModelContainer
import uz.myid.android.sdk.ViewModelScopes
import uz.myid.android.sdk.createStateStore

class MasterExchangeViewModel(
    deps: ExchangeComponents,
    val analyticsManager: AnalyticsManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), MasterExchangeActions {

    /**
     * Holds the constructor's deps object; the components getter returns this same reference.
     */
    val deps: ExchangeDependencies = deps

    /** The exchange calls and card sources this view model was built with. */
    val components: ExchangeComponents get() = deps

    /**
     * Each side can arrive as a Serializable or a Parcelable under its own key; only the
     * Parcelable entries feed the sources below.
     */
    val fromSerializable: Serializable? =
        savedStateHandle.get("exchange.from.as_serializable")
    val toSerializable: Serializable? =
        savedStateHandle.get("exchange.to.as_serializable")
    val fromParcelable: Parcelable? =
        savedStateHandle.get("exchange.from.as_parcelable")
    val toParcelable: Parcelable? =
        savedStateHandle.get("exchange.to.as_parcelable")

    /**
     * A missing entry, or one that is neither an AbstractCard nor an AbstractWallet, leaves this
     * side null in the starting state.
     */
    val fromSource: Payable? = when (fromParcelable) {
        is AbstractCard -> fromParcelable
        is AbstractWallet -> fromParcelable
        else -> null
    }
    val toSource: Payable? = when (toParcelable) {
        is AbstractCard -> toParcelable
        is AbstractWallet -> toParcelable
        else -> null
    }

    /**
     * The store starts with zero amounts and a zero rate. Its currency slot takes the sender's
     * currency when the sender has an amount that is not UZS, and otherwise the receiver's
     * currency, which may itself be UZS or null. For example, a UZS sender with a USD receiver
     * gives USD.
     */
    private val stateContainer: ViewModelContainer = StateFactory.createStateStore(
        this,
        ConversionState(
            fromSource,
            0L,
            ConversionRate(0.0),
            toSource,
            0L,
            0.0,
            if (
                fromSource?.amount != null &&
                fromSource?.amount?.currency != Currency.UZS
            ) {
                fromSource?.amount?.currency
            } else {
                toSource?.amount?.currency
            },
            Currency.UZS,
            null,
            null,
            EmptyItems,
            null,
            false,
            false,
            false,
            false,
            EmptyItems,
        ),
        onCreate = InitialStateCallback(this)
    )

    init {
        // Both collectors start as soon as the view model is built, and each one receives this
        // view model.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = SenderSourceCollector(this))
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = ReceiverSourceCollector(this))
    }

    /**
     * Exposes the store built above as the container that MasterExchangeActions requires.
     */
    override val container: ViewModelContainer
        get() = stateContainer

    override fun launchSenderCardSelector() {
        ContainerIntents.intent(this) {
            val sender: Payable? = state.sender
            val receiver: Payable? = state.receiver
            val foreign: Currency? = state.foreign
            // Narrows the selector to the cards that fit the side already chosen
            val type: CardSelectLauncher.Type = when {
                sender == null && receiver == null -> CardSelectLauncher.Type.ALL
                // Picking the sender again while no receiver is set allows any card.
                sender != null && receiver == null -> CardSelectLauncher.Type.ALL
                // With only a receiver set, SUM cards are offered when a foreign currency is
                // already recorded, and FOREIGN cards when it is null.
                sender == null && receiver != null ->
                    if (foreign != null) CardSelectLauncher.Type.SUM else CardSelectLauncher.Type.FOREIGN
                else ->
                    if (sender?.amount?.currency == Currency.UZS) {
                        // With both sides set, a UZS sender gives SUM; any other currency, or a
                        // null one, gives FOREIGN.
                        CardSelectLauncher.Type.SUM
                    } else {
                        CardSelectLauncher.Type.FOREIGN
                    }
            }
            ContainerIntents.postSideEffect(this, MasterExchangeEffect.LaunchSenderCardSelector(type))
        }
    }

    override fun launchReceiverCardSelector() {
        ContainerIntents.intent(this) {
            val sender: Payable? = state.sender
            val receiver: Payable? = state.receiver
            val foreign: Currency? = state.foreign
            // Narrows the selector to the cards that fit the side already chosen
            val type: CardSelectLauncher.Type = when {
                sender == null && receiver == null -> CardSelectLauncher.Type.ALL
                // Picking the receiver again while no sender is set allows any card.
                sender == null && receiver != null -> CardSelectLauncher.Type.ALL
                // With only a sender set, SUM is offered when a foreign currency is recorded, and
                // FOREIGN otherwise.
                sender != null && receiver == null ->
                    if (foreign != null) CardSelectLauncher.Type.SUM else CardSelectLauncher.Type.FOREIGN
                else ->
                    if (receiver?.amount?.currency == Currency.UZS) {
                        // With both sides set, a UZS receiver gives SUM; any other currency, or a
                        // null one, gives FOREIGN.
                        CardSelectLauncher.Type.SUM
                    } else {
                        CardSelectLauncher.Type.FOREIGN
                    }
            }
            ContainerIntents.postSideEffect(this, MasterExchangeEffect.LaunchReceiverCardSelector(type))
        }
    }

    override fun swap() {
        ContainerIntents.intent(this) {
            val newReceiver: Payable? = state.sender
            val newReceiverAmount: Long = state.senderAmount
            val newSender: Payable? = state.receiver
            val newSenderAmount: Long = state.receiverAmount
            // Nothing happens unless both sides are set and no calculation is in progress.
            if (newSender == null || newReceiver == null || state.isCalculation) return@intent
            // One reduce swaps the cards and their amounts together, so they trade places as a
            // pair.
            ContainerIntents.reduce(
                this,
                SetCardsReducer(newSender, newSenderAmount, newReceiver, newReceiverAmount)
            )
            ContainerIntents.postSideEffect(this, MasterExchangeEffect.IdleEffect)
            // calc
            calculateCards(newSender, newReceiver)
            // The entered amount goes in as hundredths of the selected currency; for example,
            // 150.25 becomes 15025.
            calculateConversion(
                newSender,
                newReceiver,
                Amount(
                    Math.round(state.amount * 100.0),
                    state.selectCurrency
                )
            )
        }
    }

    override fun pay() {
        ContainerIntents.intent(this) {
            val sender: Payable? = state.sender
            val receiver: Payable? = state.receiver
            // Without both sides the intent ends and no request is built.
            if (sender == null || receiver == null) return@intent
            // write params
            val senderSource: ExchangeMoneyParams = ExchangeHelper.toExchangeMoneyParams(sender)
            // When a wallet pays into an AnorMasterCard, the sender's type is forced to ACCOUNT;
            // otherwise the helper's type is kept.
            val senderParams: ExchangeMoneyParams =
                senderSource.copy(
                    type = if (sender is AbstractWallet && receiver is AnorMasterCard) {
                        "ACCOUNT"
                    } else {
                        senderSource.type
                    }
                )
            val receiverSource: ExchangeMoneyParams = ExchangeHelper.toExchangeMoneyParams(receiver)
            // In the mirror case, an AnorMasterCard paying into a wallet marks the receiver's type
            // as ACCOUNT.
            val receiverParams: ExchangeMoneyParams =
                receiverSource.copy(
                    type = if (sender is AnorMasterCard && receiver is AbstractWallet) {
                        "ACCOUNT"
                    } else {
                        receiverSource.type
                    }
                )
            // amount for request
            val amount: Amount = Amount(
                if (state.selectCurrency == Currency.UZS) {
                    val v: Amount? = state.conversionAmount
                    v?.value ?: 0L
                } else {
                    Math.round(state.amount * 100)
                },
                state.foreign ?: Currency.UNKNOWN
            )
            val helper = ConversationCoroutine(
                senderParams,
                receiverParams,
                amount,
                this@MasterExchangeViewModel,
                sender,
                receiver
            )
            // The request runs as a separate intent started from inside this one.
            ContainerIntents.intent(this@MasterExchangeViewModel, helper)
        }
    }

    /**
     * Each of the three setters passes its argument to a coroutine object that runs as an intent,
     * so the state change happens inside that object.
     */
    override fun setCurrency(currency: Currency) {
        ContainerIntents.intent(this, SetSelectCurrencyCoroutine(currency, this))
    }

    override fun setSenderCard(card: Payable) {
        ContainerIntents.intent(this, SetSenderCardCoroutine(card, this))
    }

    override fun setReceiverCard(card: Payable) {
        ContainerIntents.intent(this, SetReceiverCardCoroutine(card, this))
    }

    override fun setEnterAmount(amount: Double) {
        ContainerIntents.intent(this) {
            // The amount is converted using the currency selected before this call, so 25.5
            // becomes 2550. The raw Double is what gets stored.
            val sourceAmount: Amount = Amount(Math.round(amount * 100), state.selectCurrency)
            ContainerIntents.reduce(this) {
                state.copy(amount = amount)
            }
            val sender: Payable? = state.sender
            val receiver: Payable? = state.receiver
            calculateConversion(sender, receiver, sourceAmount)
        }
    }

    internal fun calculateCards(sender: Payable?, receiver: Payable?) {
        // Starts CalcCoroutine as its own intent for the given pair; either side may be null.
        ContainerIntents.intent(this, CalcCoroutine(this, sender, receiver))
    }

    internal fun calculateConversion(sender: Payable?, receiver: Payable?, conversionAmount: Amount) {
        ContainerIntents.intent(
            this,
            CalcConversionAmountCoroutine(
                sender,
                receiver,
                conversionAmount,
                this@MasterExchangeViewModel
            )
        )
    }

    internal fun isUsdPair(sender: Payable?, receiver: Payable?): Boolean {
        // True when either side is in USD; a null source or a null amount counts as not USD.
        return sender?.amount?.currency == Currency.USD || receiver?.amount?.currency == Currency.USD
    }

    internal fun maskCardNumber(str: String?): String {
        // Keeps the first and last four characters around a fixed mask, so 1234567890123456
        // becomes 1234****3456.
        val start: String = SubstringHelper.prefix(4, str)
        val end: String = SubstringHelper.suffix(4, str)
        return "$start****$end"
    }
}
