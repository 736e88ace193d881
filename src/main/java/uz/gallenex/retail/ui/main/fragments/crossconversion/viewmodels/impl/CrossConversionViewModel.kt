/*
 * Runs a two-sided currency conversion screen. It reads the picked "from" and "to" items from
 * saved state, maps each card or wallet to a conversion side, and keeps the screen's BalanceState
 * in a container bound to viewModelScope. User actions arrive through onIntent and the
 * WalletCardView overrides; each launches an intent that reduces state or emits TransferEvent2
 * side effects. showLoading performs the conversion call, refreshes cards and wallets, and then
 * navigates to the cheque screen or reports the error. Further loading, setup and calculation run
 * in helper coroutines that receive this view model.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.util.UUID
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.CalcConvertingAmountCoroutine
import uz.myid.android.sdk.CalcUseCase2
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.CardToSideMapper
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionSide
import uz.myid.android.sdk.ConvertParty
import uz.myid.android.sdk.ConvertRequest
import uz.myid.android.sdk.ConvertUseCaseImpl
import uz.myid.android.sdk.CrossConversionCalcCoroutine
import uz.myid.android.sdk.CrossConversionInvokeLambda
import uz.myid.android.sdk.CrossConversionSetupCoroutine
import uz.myid.android.sdk.CurrencyItem
import uz.myid.android.sdk.CurrencyRatesRepository
import uz.myid.android.sdk.Log2
import uz.myid.android.sdk.OneTimeCrossConversionIntents
import uz.myid.android.sdk.P2PResult
import uz.myid.android.sdk.ParticipantInfo
import uz.myid.android.sdk.SetSourceSideCoroutine
import uz.myid.android.sdk.ShowUzsRatesCoroutine
import uz.myid.android.sdk.OrbitContainer
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.TransferEvent2
import uz.myid.android.sdk.WalletCardView
import uz.myid.android.sdk.WalletRepository
import uz.myid.android.sdk.WalletToSideMapper
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.launchTransformed
import uz.myid.android.sdk.reduce

/**
 * Implements WalletCardView, so the view's callbacks land in the overrides below. The repositories
 * and use cases are public vals, so the helpers handed this instance can read them.
 */
internal class CrossConversionViewModel(
    savedStateHandle: SavedStateHandle,
    val financeRepository: CurrencyRatesRepository,
    val calcUseCase: CalcUseCase2,
    val convertUseCase: ConvertUseCaseImpl,
    val cardManager: CardRepository2,
    val walletManager: WalletRepository,
) : ViewModel(), WalletCardView {

    /**
     * A missing key, or a value that is neither AbstractCard nor AbstractWallet, leaves the
     * matching side null.
     */
    val fromParcelable = savedStateHandle.get<Parcelable>("uz.gallenex.retail.ui.main.fragments.crossconversion.from_Parcelable") as Parcelable?
    val toParcelable = savedStateHandle.get<Parcelable>("uz.gallenex.retail.ui.main.fragments.crossconversion.to_Parcelable") as Parcelable?
    val source = when (fromParcelable) {
        is AbstractCard -> fromParcelable.transform(CardToSideMapper(), Unit)
        is AbstractWallet -> fromParcelable.transform(WalletToSideMapper(), Unit)
        else -> null
    }
    /**
     * Uses the same mapping as source, picked per side, so a card "from" and a wallet "to" each go
     * through their own mapper.
     */
    val destination = when (toParcelable) {
        is AbstractCard -> toParcelable.transform(CardToSideMapper(), Unit)
        is AbstractWallet -> toParcelable.transform(WalletToSideMapper(), Unit)
        else -> null
    }
    /**
     * Holds one SENDER and one RECEIVER entry only when both sides exist; if either is null the
     * list is empty.
     */
    val items = if (source != null && destination != null) listOf(
        CurrencyItem(flagResId(source.currency), source.currency, ConversionSide.SENDER),
        CurrencyItem(flagResId(destination.currency), destination.currency, ConversionSide.RECEIVER)
    ) else emptyList()

    /**
     * The mapped sides are the third and fourth constructor arguments; every other field starts
     * false, null, empty or true. Property initializers run in order, so source and destination
     * are already set here.
     */
    override val container = OrbitContainer<BalanceState, TransferEvent2>(
        BalanceState(
            false, false, source, destination,
            null, null, null, null, null,
            emptyList(), null, null, emptyList(), true
        ),
        viewModelScope
    )

    /**
     * It starts empty and is a var, so anything that reads it before it is assigned sees no rates.
     */
    var rates: List<CurRate> = emptyList()

    /** The picked sides' currencies; the quote and the currency list need both. */
    val sourceCurrency get() = source?.currency
    /**
     * Null whenever the matching side is null, for example when the saved-state key was absent.
     */
    val targetCurrency get() = destination?.currency

    /** The rate repository under the name the rates loader uses. */
    val currencyRatesRepository get() = financeRepository

    // Runs once the container and the rates exist, since the loader launches intents on them.
    init {
        // Receives the container's state as it stands at construction: both sides set and every
        // result field empty.
        CrossConversionInvokeLambda(this).invoke(container.stateFlow.value)
    }

    /** Launches [transformer] as an intent of this screen's container. */
    fun intent(transformer: suspend ContainerHolder<BalanceState, TransferEvent2>.() -> Unit) = launchTransformed(transformer)

    /**
     * Gives the same drawable as flagResId, so currencies outside the four mapped ones yield 0.
     */
    fun getCurrencyIcon(currency: Currency): Int = flagResId(currency)

    /**
     * Runs the whole conversion as one intent. It reads the state, sends a ConvertRequest, and
     * then emits either the cheque navigation or an error message.
     */
    override fun showLoading() {
        launchTransformed { val container = this
            // A missing side on either end stops the intent silently, before any event is emitted.
            val source = container.state.sender ?: return@launchTransformed
            val destination = container.state.receiver ?: return@launchTransformed
            // This event is emitted before the amount checks, so it goes out even when the intent
            // stops afterwards for lack of a selected currency, rate or amount.
            container.emitSideEffect(TransferEvent2.ConvertLogEvent(source.name, destination.name))
            val input = container.state.selectedCurrency ?: return@launchTransformed
            // When the selected currency differs from the sender's, the amount comes from
            // rate.value; otherwise it comes from state.amount. Either way it is scaled by 100, so
            // an amount of 12.5 becomes 1250.0. Any null value ends the intent.
            val amount = if (input.currency != source.currency) {
                val rate = container.state.rate ?: return@launchTransformed
                (rate.value ?: return@launchTransformed) * 100
            } else {
                (container.state.amount ?: return@launchTransformed) * 100
            }
            // The flag is set before the network call. The success path later applies
            // DisableFlagReducer, and the failure path applies ClearFlagReducer.
            container.reduce(EnableFlagReducer)
            // A new UUID is made for every run, so two taps produce two distinct request ids.
            val requestId = UUID.randomUUID().toString()

            val request = ConvertRequest(
                requestId = requestId,
                from = ConvertParty(source.account, source.type.name, source.currency.code),
                to = ConvertParty(destination.account, destination.type.name, destination.currency.code),
                amount = amount,
                sourceCurrency = source.currency.code
            )
            Log2.logVerbose("Convert request -> $request")
            val result = convertUseCase(request)
            // Only a successful Result yields a response; on failure this is null and control
            // falls through to the error handling below.
            val response = result.getOrNull()
            if (response != null) {
                Log2.logVerbose("Convert success -> $response")
                // This list gets at most one label. The sender's label is added if the sender is
                // unlinked; otherwise the receiver's label is added if the receiver is unlinked.
                // When both are linked, a ResetEvent is sent and the list stays empty. A null
                // label is stored as "".
                val pendingAbstractWallets = ArrayList<String>()
                if (!source.isAccountLinked) {
                    pendingAbstractWallets.add(source.account.label ?: "")
                } else if (!destination.isAccountLinked) {
                    pendingAbstractWallets.add(destination.account.label ?: "")
                } else {
                    container.emitSideEffect(TransferEvent2.ResetEvent)
                }
                container.emitSideEffect(TransferEvent2.UpdateMasterCardBalance(pendingAbstractWallets))

                // Null fields in the response become "", 0.0 or 840, so the cheque always receives
                // non-null names, amounts and codes.
                val sender = ParticipantInfo(
                    fullName = response.sender?.name ?: "",
                    cardNumberMasked = null,
                    amount = response.sender?.amount ?: 0.0,
                    fee = response.sender?.commission,
                    currencyCode = response.sender?.currency ?: 840,
                    balance = null
                )
                val recipient = ParticipantInfo(
                    fullName = response.recipient?.name ?: "",
                    cardNumberMasked = null,
                    amount = response.recipient?.amount ?: 0.0,
                    fee = response.recipient?.commission,
                    currencyCode = response.recipient?.currency ?: 840,
                    balance = null
                )
                val p2pResult = P2PResult(
                    amount = response.amount ?: 0.0,
                    agentTranId = response.agentTranId ?: "",
                    success = response.success,
                    sender = sender,
                    recipient = recipient,
                    rawJson = null
                )
                // Cards and wallets are reloaded before the navigation event; the return values
                // are not used here.
                cardManager.getCards()
                walletManager.fetchWallets()
                // If state.amount is null, the intent ends before this event is emitted and before
                // the reducer below runs.
                container.emitSideEffect(
                    TransferEvent2.NavigateToChequeScreen(
                        p2pResult,
                        source.cardNumber,
                        source.name,
                        destination.name,
                        destination.cardNumber,
                        currency = source.currency.name,
                        usdAmount = container.state.amount ?: return@launchTransformed
                    )
                )
                container.reduce(DisableFlagReducer)
            }

            // On success, exceptionOrNull is null and the intent ends here. On failure, the
            // exception message, or "" if it has none, is shown.
            val error = result.exceptionOrNull() ?: return@launchTransformed
            container.emitSideEffect(TransferEvent2.ErrorMessage(error.message ?: ""))
            container.reduce(ClearFlagReducer)
        }
    }

    /**
     * The sender is read before the reset, so the same sender is applied again afterwards. The
     * calc, setup and UZS-rate helpers are then each launched as their own intent.
     */
    override fun hideLoading() {
        launchTransformed { val container = this
            val setSource = container.state.sender
            container.reduce(ResetSenderCardReducer)
            container.reduce(SetSenderCardReducer(setSource))

            launchTransformed(CrossConversionCalcCoroutine(this@CrossConversionViewModel))
            launchTransformed(CrossConversionSetupCoroutine(this@CrossConversionViewModel))
            launchTransformed(ShowUzsRatesCoroutine(this@CrossConversionViewModel))
        }
    }

    /**
     * The amount is stored even when it is null, and the converted amount is then recalculated
     * from it.
     */
    override fun showAmount(amount: Double?) {
        launchTransformed { val container = this
            container.reduce(SetAmountReducer(amount))
            launchTransformed(CalcConvertingAmountCoroutine())
        }
    }

    /**
     * A wallet is mapped to a side right here; a card is handed over unmapped to
     * SetSourceContinuation.
     */
    override fun showWalletDetails(wallet: AbstractWallet, role: ConversionSide) {
        Log2.logVerbose("setSource($role)")
        val source = wallet.transform(WalletToSideMapper(), Unit)
        launchTransformed(SetSourceSideCoroutine(role, this, source))
    }

    override fun showCardDetails(card: AbstractCard, role: ConversionSide) {
        launchTransformed(SetSourceContinuation(role, card, this))
    }

    override fun showError(role: ConversionSide) {
        launchTransformed(ShowCardsDialogContinuation(role))
    }

    override fun showState(data: CurrencyItem) {
        launchTransformed(SetSelectedCurrencyContinuation(data, this))
    }

    override fun showSheetCurrency() {
        launchTransformed { emitSideEffect(TransferEvent2.ShowCurrencySheet) }
    }

    override fun onIntent(intent: OneTimeCrossConversionIntents) {
        // For input text, spaces are dropped and a comma becomes a dot, so "1 250,5" parses to
        // 1250.5; text like "abc" gives null.
        when (intent) {
            // Spaces that group the digits are dropped; an unreadable text clears the amount.
            is OneTimeCrossConversionIntents.InputChanged ->
                showAmount(intent.text.replace(" ", "").replace(',', '.').toDoubleOrNull())
            OneTimeCrossConversionIntents.ConvertClicked -> showLoading()
            OneTimeCrossConversionIntents.SwapClicked -> launchTransformed {
                val sender = state.sender
                val receiver = state.receiver
                // Both sides are needed to swap; the pair's currencies, rate and limits follow the
                // new order.
                if (sender == null || receiver == null || state.isComputing) return@launchTransformed
                // The sides are swapped. The selected currency and converted amount are cleared
                // because they belong to the old order. Nothing happens while isComputing is true.
                reduce { state.copy(sender = receiver, receiver = sender, selectedCurrency = null, convertedAmount = null) }
                // Setup is launched before calc for the new sender/receiver order.
                launchTransformed(CrossConversionSetupCoroutine(this@CrossConversionViewModel))
                launchTransformed(CrossConversionCalcCoroutine(this@CrossConversionViewModel))
            }
            is OneTimeCrossConversionIntents.BackButtonPressed -> launchTransformed {
                // The popBackStackWithResult flag is passed through unchanged to the navigation
                // event.
                emitSideEffect(TransferEvent2.NavigateBack(intent.popBackStackWithResult))
            }
        }
    }

    companion object {
        /**
         * Only UZS, USD, EUR and RUB have flag drawables. Any other currency gets 0, which Android
         * never uses as a valid resource id.
         */
        fun flagResId(currency: Currency): Int = when (currency) {
            Currency.UZS -> uz.anormobile.retail.R.drawable.w_uz
            Currency.USD -> uz.anormobile.retail.R.drawable.w_us
            Currency.EUR -> uz.anormobile.retail.R.drawable.w_eu
            Currency.RUB -> uz.anormobile.retail.R.drawable.w_ru
            else -> 0
        }
    }
}
