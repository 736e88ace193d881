/*
 * Runs the installment transfer contract screen: the sender and receiver cards, the amount with
 * its checks, and the term choice. The screen sends TransferContractEvent values to
 * TransferContractViewModel.accept. Each event either writes a new TransferContractState into one
 * MutableStateFlow or sends a one-off ScreenEffect through a channel. load fetches the cards
 * through InstallmentRepository and then the sending card's limits, turning each limit into a term
 * step. StateHolderLazy keeps that store in an androidx ViewModel so it outlives configuration
 * changes and is disposed when the holder is cleared. The extension properties and composables
 * turn the state into the names and parts the screen draws.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.feature.base.transfer.contract.args.InstallmentLimits
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.uikit.view.button.ButtonType as KitButtonType

// The transfer contract screen (TransferContractFragment, InstallmentTransferFragment), written from
// the fragments' calls: the names of the state they read, the events, the view model on the
// installment limit call, and the composables that no file holds.

/** A term step of the slider: the first commit's slider value of a step. */
typealias SliderValue = AmountStepSliderValueModel

/** The slider value's texts. */
typealias StateValue = UiText

/** The card the money goes from and the one it goes to, as the from/to rows show them. */
data class FromToModel(val from: String = "", val to: String = "")

/** What the amount field shows. */
data class TransferAmountInput(
    val amount: String, val label: String, val error: Boolean, @StringRes val placeholderRes: Int,
    val errorText: String, val isSuccess: Boolean, val isEnabled: Boolean,
)

/**
 * Passes every argument through in the same order, so callers get exactly the values they passed.
 */
fun AmountInputState.Factory.create(
    amount: String, label: String, error: Boolean, @StringRes placeholderRes: Int, errorText: String,
    isSuccess: Boolean, isEnabled: Boolean,
) = TransferAmountInput(amount, label, error, placeholderRes, errorText, isSuccess, isEnabled)

/** The term drop-down's current line. */
data class TermModel(val id: Int, val sliderValue: Float, val period: Int?, val label: UiText, @StringRes val placeholderRes: Int)

/** The term drop-down's list. */
class TermListModel(val options: List<SliderValue>, val selected: SliderValue?) {
    companion object {
        fun create(options: List<SliderValue>, selected: SliderValue?) = TermListModel(options, selected)
    }
}

// The names the screen reads, over the first commit's state.
val TransferContractState.amount: Long get() = transferAmount
val TransferContractState.amountLabel: String get() = placeHolderAmountInput
val TransferContractState.monthlyLimits get() = currentCommissionValue
val TransferContractState.process: Boolean get() = loading
val TransferContractState.termOptions: List<SliderValue> get() = sliderValues
/**
 * Null until a step is chosen; the placeholder is always the select-term-period text, whatever the
 * step.
 */
val TransferContractState.selectedTerm: TermModel?
    get() = currentSliderValue?.let {
        TermModel(it.id, it.sliderPosition, it.period, it.displayText, R.string.installment_transfer_select_term_period)
    }
val TransferContractState.termSliderValue: Float get() = sliderPosition
val TransferContractState.termSelection: SliderValue? get() = currentSliderValue
/**
 * The initial state is Loading, so this is true from construction until load ends in Default or
 * Failure.
 */
val TransferContractState.disableAll: Boolean get() = requestStatus == TransferContractState.RequestStatus.Loading
val TransferContractState.showCallBank: Boolean get() = callInfoBottomSheetState
val TransferContractState.status: TransferContractState.RequestStatus get() = requestStatus
val TransferContractState.errorMsg: UiText get() = requestErrorMessage

/**
 * Spreads the varargs again so UiText receives each one as a separate format argument.
 */
fun uiTextOf(@StringRes res: Int, vararg args: Any): UiText = UiText(res, *args)

/** Sums are kept in tiyin; the field shows them in sums. */
fun amountToInput(amount: Long): String = if (amount == 0L) "" else (amount / 100).toString()

/**
 * Integer division drops the tiyin, and the grouping separator follows the default locale: 123456
 * shows as "1,234" in an English locale.
 */
fun amountToText(amount: Long): String = "%,d".format(amount / 100)

/**
 * Keeps only the digits and scales to tiyin: "1 234" gives 123400. Text with no digits, or a
 * number too large for a Long, gives 0.
 */
fun inputToAmount(input: String): Long = (input.filter { it.isDigit() }.toLongOrNull() ?: 0L) * 100

/**
 * This is Composable because stringResource reads resources during composition; plain text needs
 * no lookup.
 */
@Composable
fun resolveUiText(text: UiText): String = when (text) {
    is UiText.Text -> text.text.text
    is UiText.Res -> stringResource(text.res, *text.args.toTypedArray())
}

/** The screen's events. */
sealed interface TransferContractEvent {
    data object BackClick : TransferContractEvent
    data object Dismiss : TransferContractEvent
    /**
     * Swaps the two cards and reloads, because the limits belong to the sending card.
     */
    data object RotateList : TransferContractEvent
    data object ReturnToScreen : TransferContractEvent
    data object ListConfigRequest : TransferContractEvent
    class AmountChanged(val amount: Long) : TransferContractEvent
    class TermSliderChanged(val position: Float) : TransferContractEvent
    class TermSelected(val value: SliderValue) : TransferContractEvent
    data object TermPeriodClick : TransferContractEvent
    data object DetailedTermsClick : TransferContractEvent
    data object ErrorClose : TransferContractEvent
    /**
     * The value becomes the typed amount, so it goes through the same min and max check as manual
     * input.
     */
    class LimitsLoaded(val maxAmount: Long) : TransferContractEvent
    data object CallBank : TransferContractEvent
    data object PayLater : TransferContractEvent
    data object CallBankDismiss : TransferContractEvent
}

/** The results of the sheets the screen opens, as its store (ServiceContract2) takes them. */
sealed interface ScreenEvent5 : TransferContractEvent {
    /**
     * result.index picks a term step by position; an index outside the list is ignored by the view
     * model.
     */
    class NavigateWithResult(val result: KeyIndexPair) : ScreenEvent5
    class OnCardSelected(val card: CardWrapper) : ScreenEvent5
    data object OnSelectCardResult : ScreenEvent5
    data object OnAddNewCard : ScreenEvent5
}

/** A result that starts an activity (the remote identification's). */
class IntentResult(val input: android.content.Intent) : NavResult

/** The limit call's answer: the card's installment limits. */
typealias CardLimitResponse = InstallmentLimits

/** The bodies and answers of InstallmentApi4's other calls, which nothing in this build makes. */
class DeviceVerifyRequest
class CalculateRequest
class CalculateAmountSource
class TransactionRequest
class TransactionResponse

/** The limit call of the installment service. */
internal class InstallmentRemoteSource(private val api: InstallmentApi4) {
    /**
     * Passes the pan straight to the API; load turns a failed Result into an exception with
     * getOrThrow.
     */
    suspend fun getCardLimit(pan: String): Result<InstallmentLimits> = api.getCardLimit(pan)
}

/** The user's cards. */
class CardDataSource(private val cards: CardRepository2) {
    /**
     * Any answer other than Result3.Data gives an empty list, so a failed card fetch looks the
     * same as having no cards.
     */
    suspend fun getCards(): List<AbstractCard> = (cards.getCards() as? Result3.Data)?.value.orEmpty()
}

/** The screen's repository: the cards and their installment limits. */
internal class InstallmentRepository(
    private val resources: ResourceManager,
    private val remote: InstallmentRemoteSource,
    private val cards: CardDataSource,
) {
    suspend fun getCards() = cards.getCards()

    suspend fun getCardLimit(pan: String) = remote.getCardLimit(pan)
}

/** The screen's store, as the component makes it. */
internal fun gwInstallmentTransferViewModel(args: TransferContractArgs, repository: InstallmentRepository, dispatcher: ContentSlot): ServiceContract2 =
    TransferContractViewModel(args, repository)

/** The deps the screen looks up among its hosts. */
interface InstallmentTransferDeps : BaseComponent {
    val dispatcher: ContentSlot
    val storage: AnalyticsManager
    val retrofit: Retrofit
    val tokenProvider: ResourceManager
    val config: CardRepository2
    val api: BottomSheetNavigator
}

/** The flow's deps for the screen, over the flow's component; its moves go to the flow's router. */
class InstallmentTransferDepsImpl(private val component: InstallmentComponent) : InstallmentTransferDeps {
    /**
     * Every property below is a getter, so each access reads the component again and nothing is
     * cached here.
     */
    private val deps get() = component.dependencies
    override val dispatcher: ContentSlot get() = StoreFactory
    override val storage: AnalyticsManager get() = deps.preferences2
    override val retrofit: Retrofit get() = deps.router
    override val tokenProvider: ResourceManager get() = deps.tokenProvider
    override val config: CardRepository2 get() = deps.storage
    override val api: BottomSheetNavigator get() = component.router
}

/** The store that the component makes, as the screen holds it. */
val NavigationHost.stateHolder: TransferContractViewModel get() = navigator as TransferContractViewModel

/** Looks the deps of [type] up in a host that serves several. */
object SdkDepsResolver {
    /**
     * The lookup is by exact class key, and the result is null when the host registers nothing
     * under type.
     */
    fun resolve(host: DepsProvider, scope: androidx.fragment.app.Fragment, type: Class<out BaseComponent>): BaseComponent? =
        host.depsMap()[type]
}

/** The hosts a screen's deps are looked up in: its parent fragments and its activity. */
fun depsHosts(fragment: androidx.fragment.app.Fragment): List<BaseComponent> = collectFragmentHosts(fragment)

/** Keeps the screen's store across configuration changes, made on first use. */
class StateHolderLazy<T : Any>(
    private val owner: androidx.fragment.app.Fragment,
    private val key: String,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val create: () -> T,
) {
    @Suppress("UNCHECKED_CAST")
    fun resolveStore(): T {
        // The holder is keyed by key within owner's ViewModelStore, so after a configuration
        // change the same holder, and with it the same store, comes back.
        val holder = androidx.lifecycle.ViewModelProvider(owner)[key, TransferContractStoreHolder::class.java]
        // create runs only when the holder is still empty. The cast is unchecked, so a key already
        // holding a store of another type fails only where the result is used.
        return (holder.store ?: create().also { holder.store = it }) as T
    }
}

/** Holds the screen's store; disposes it when the screen is gone for good. */
class TransferContractStoreHolder : ViewModel() {
    var store: Any? = null

    /**
     * Disposes only stores that are Store3; any other object left in store is simply dropped.
     */
    override fun onCleared() {
        (store as? Store3<*, *, *>)?.dispose()
    }
}

/** The screen's analytics event under the names the screen gives. */
fun ScreenEventWithParams(subject: String, category: AnalyticsCategory, event: String, isTracking: Boolean, properties: Map<String, String>?) =
    ScreenEventWithParams(event, subject, category, isTracking, properties)

/** The card list's sheet. */
fun BottomSheetNavigator.showCardList(cardListResult: CardListHolder) = showMessage(cardListResult)

/** An effect for the screen to handle, sent through its store. */
fun InstallmentTransferFragment.on(effect: ScreenEffect) = viewModel.emit(effect)

/** The transfer confirmation's result: a confirmed transfer closes the screen. */
class ConfirmTransferObserver(private val screen: InstallmentTransferFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        // Any other result leaves the screen as it is; a confirmed transfer exits with the flag
        // true.
        if (result is TransferConfirmationResult) screen.on(ScreenEffect.ExitWithFlag(true))
    }
}

/** The screen's view model: the user's cards, the sending card's installment limit and the terms. */
class TransferContractViewModel internal constructor(
    private val args: TransferContractArgs,
    private val repository: InstallmentRepository,
) : ServiceContract2 {
    /**
     * SupervisorJob stops one failing launch from cancelling the others. Main.immediate runs state
     * updates at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The status starts as Loading and the button as disabled until load replaces them.
     */
    private val states = MutableStateFlow(
        TransferContractState(
            currency = "UZS", placeHolderAmountInput = "", senderCard = null, receiverCard = null,
            fromToModel = FromToModel(), isMultiTermBin = false, transferAmount = 0L, sliderValues = emptyList(),
            cards = emptyList(), calculateAmount = null, currentSliderValue = null, sliderPosition = 0f,
            currentMonthlyAmount = null, isShortTerm = false, sliderEnabled = false, commissionValues = null,
            currentCommissionValue = null, requestStatus = TransferContractState.RequestStatus.Loading, loading = false,
            nextButtonEnabled = false, amountError = false, amountErrorText = UiText(""),
            requestErrorMessage = UiText(""), recipient = null, checkRequest = null, checkDTO = null,
            callInfoBottomSheetState = false, isRoot = args.enabled,
        ),
    )
    /**
     * trySend never suspends; if the buffer is full, the effect is dropped. receiveAsFlow hands
     * each effect to a single collector, so two labels observers would split the effects between
     * them rather than each seeing all.
     */
    private val effects = Channel<ScreenEffect>(Channel.BUFFERED)
    val stateFlow: StateFlow<TransferContractState> = states
    val sideEffect: Flow<ScreenEffect> = effects.receiveAsFlow()

    override val state: TransferContractState get() = states.value

    /**
     * The fetch starts as soon as the store is built, before anyone observes it. New observers
     * still get the latest state, because StateFlow replays its current value.
     */
    init {
        load()
    }

    override fun init() = Unit

    override fun states(observer: ResultCallback5<TransferContractState>): Resettable2 = watch(states, observer)

    /**
     * Effects are not replayed, so one sent while no labels observer is collecting waits in the
     * buffer for the next collector.
     */
    override fun labels(observer: ResultCallback5<ScreenEffect>): Resettable2 = watch(sideEffect, observer)

    private fun <T> watch(flow: Flow<T>, observer: ResultCallback5<T>): Resettable2 {
        // Each observer gets its own coroutine; reset cancels only that one, while dispose cancels
        // them all.
        val job = scope.launch { flow.collect { observer.onSuccess(it) } }
        return object : Resettable2 {
            override fun reset() = job.cancel()
        }
    }

    /**
     * Cancels every watch and any running load; after this, launch on the scope starts nothing.
     */
    override fun dispose() = scope.cancel()

    /** Hands [effect] to the screen. */
    fun emit(effect: ScreenEffect) {
        effects.trySend(effect)
    }

    private fun load() = scope.launch {
        // The sender is read before the fetch, so a swap made by RotateList decides which card is
        // matched.
        val current = states.value.senderCard
        val result = runCatching {
            val all = repository.getCards()
            // Matches the card by masked number and otherwise takes the first card. With no cards
            // the sender is null, the limits stay null, and the screen goes to Failure.
            val sender = all.firstOrNull { it.maskedPan == current?.maskedPan } ?: all.firstOrNull()
            // getOrThrow turns a failed limit call into a failure of the whole runCatching, so the
            // card list is dropped too.
            all to sender?.let { repository.getCardLimit(it.maskedPan).getOrThrow() }
        }
        val (all, limits) = result.getOrNull() ?: (emptyList<AbstractCard>() to null)
        // State is read again after the fetches, so an amount typed while loading is kept and
        // re-checked below.
        val state = states.value
        // The message is the exception's message when there is one, and empty text otherwise, for
        // example when there are no cards.
        if (limits == null) {
            states.value = state.copy(
                requestStatus = TransferContractState.RequestStatus.Failure,
                requestErrorMessage = result.exceptionOrNull()?.message?.let { UiText(it) } ?: UiText(""),
            )
            return@launch
        }
        // Builds one step per limit, in order, with id and slider position both equal to the
        // index. For limits with periods 3, 6 and 12 the positions are 0, 1 and 2, with month
        // texts for 3, 6 and 12; a null period shows as 0.
        val steps = limits.limits.orEmpty().mapIndexed { index, limit ->
            SliderValue(index, index.toFloat(), limit.period, UiText(R.string.microloan_months_type_two, limit.period ?: 0),
                UiText(R.string.microloan_months_type_two, limit.period ?: 0))
        }
        val sender = all.firstOrNull { it.maskedPan == current?.maskedPan } ?: all.firstOrNull()
        // Keeps the earlier receiver if its masked number still matches, and otherwise takes the
        // second card. With a single card the receiver is null.
        val receiver = all.firstOrNull { it.maskedPan == state.receiverCard?.maskedPan } ?: all.getOrNull(1)
        // Selects the first step and its limit, and re-checks the current amount against that
        // limit.
        states.value = withAmount(state.copy(
            senderCard = sender, receiverCard = receiver, cards = all,
            fromToModel = FromToModel(sender?.maskedPan.orEmpty(), receiver?.maskedPan.orEmpty()),
            isMultiTermBin = limits.isMultiTermBin == true, commissionValues = limits, sliderValues = steps,
            currentSliderValue = steps.firstOrNull(), currentCommissionValue = limits.limits?.firstOrNull(),
            sliderEnabled = steps.size > 1, requestStatus = TransferContractState.RequestStatus.Default,
        ), state.transferAmount)
    }

    private fun withAmount(state: TransferContractState, amount: Long): TransferContractState {
        val limits = state.currentCommissionValue
        // Valid only when the amount is non-zero and within the limit's bounds, inclusive. With
        // min 100000 and max 5000000, an amount of 50000 sets the error and disables the button.
        // An amount of 0 shows no error, but the button stays off. With no limit the maximum is 0,
        // so every non-zero amount fails.
        val ok = amount != 0L && amount >= (limits?.minAmount ?: 0L) && amount <= (limits?.maxAmount ?: 0L)
        return state.copy(transferAmount = amount, amountError = amount != 0L && !ok, nextButtonEnabled = ok)
    }

    /**
     * Takes the limit whose period equals the step's period. If none matches, the limit becomes
     * null and every non-zero amount fails the check.
     */
    private fun select(state: TransferContractState, value: SliderValue) = withAmount(
        state.copy(currentSliderValue = value, sliderPosition = value.sliderPosition,
            currentCommissionValue = state.commissionValues?.limits?.firstOrNull { it.period == value.period }),
        state.transferAmount,
    )

    /**
     * ScreenEvent5 extends TransferContractEvent, so this cast always succeeds and both entry
     * points share one when.
     */
    override fun accept(intent: ScreenEvent5) = accept(intent as TransferContractEvent)

    fun accept(event: TransferContractEvent) {
        // Each branch builds from this one snapshot, so an event sees the state as it was when it
        // arrived.
        val state = states.value
        when (event) {
            TransferContractEvent.BackClick, TransferContractEvent.Dismiss -> effects.trySend(ScreenEffect.ExitWithFlag(false))
            // The status is set to Loading before the reload, so the screen disables its input
            // while limits for the new sender are fetched.
            TransferContractEvent.RotateList -> {
                states.value = state.copy(
                    senderCard = state.receiverCard, receiverCard = state.senderCard,
                    fromToModel = FromToModel(state.fromToModel.to, state.fromToModel.from),
                    requestStatus = TransferContractState.RequestStatus.Loading,
                )
                load()
            }
            // Both card rows open the card picker with the cards from the last successful load.
            TransferContractEvent.ReturnToScreen, TransferContractEvent.ListConfigRequest ->
                effects.trySend(ScreenEffect.OpenSelectCard(uz.gallenex.feature.select.card.args.SelectCardArgs(cardList = state.cards)))
            is TransferContractEvent.AmountChanged -> states.value = withAmount(state, event.amount)
            is TransferContractEvent.TermSliderChanged ->
                state.sliderValues.minByOrNull { kotlin.math.abs(it.sliderPosition - event.position) }?.let { states.value = select(state, it) }
            is TransferContractEvent.TermSelected -> states.value = select(state, event.value)
            TransferContractEvent.TermPeriodClick -> Unit
            // The call-the-bank sheet opens only for a valid amount. Otherwise the error is forced
            // on, even when the amount is 0, which on its own shows no error.
            TransferContractEvent.DetailedTermsClick ->
                if (state.nextButtonEnabled) {
                    states.value = state.copy(callInfoBottomSheetState = true)
                } else {
                    states.value = state.copy(amountError = true)
                }
            // Clears the failure before exiting so the error screen is gone if the store is shown
            // again.
            TransferContractEvent.ErrorClose -> {
                states.value = state.copy(requestStatus = TransferContractState.RequestStatus.Default)
                effects.trySend(ScreenEffect.ExitWithFlag(false))
            }
            is TransferContractEvent.LimitsLoaded -> states.value = withAmount(state, event.maxAmount)
            // Closes the sheet first so it is not still open when the screen handles ExitAndCall.
            TransferContractEvent.CallBank -> {
                states.value = state.copy(callInfoBottomSheetState = false)
                effects.trySend(ScreenEffect.ExitAndCall)
            }
            TransferContractEvent.PayLater, TransferContractEvent.CallBankDismiss ->
                states.value = state.copy(callInfoBottomSheetState = false)
            is ScreenEvent5.NavigateWithResult ->
                state.sliderValues.getOrNull(event.result.index)?.let { states.value = select(state, it) }
            is ScreenEvent5.OnCardSelected, ScreenEvent5.OnSelectCardResult, ScreenEvent5.OnAddNewCard -> load()
        }
    }
}

fun toStateHolder(viewModel: TransferContractViewModel): StateFlow<TransferContractState> = viewModel.stateFlow

/** The call bank sheet's moves, to the screen's view model. */
class CallBankDismissAction(private val screen: TransferContractFragment) : () -> Unit {
    /**
     * Reads screen.viewModel on each tap, so the action always reaches the store the fragment
     * holds at that moment.
     */
    override fun invoke() = screen.viewModel.accept(TransferContractEvent.CallBankDismiss)
}

class CallBankAction(private val screen: TransferContractFragment) : () -> Unit {
    override fun invoke() = screen.viewModel.accept(TransferContractEvent.CallBank)
}

class PayLaterAction(private val screen: TransferContractFragment) : () -> Unit {
    override fun invoke() = screen.viewModel.accept(TransferContractEvent.PayLater)
}

object TransferContractComposables {
    val callBankDialogBody: @Composable () -> Unit = {
        Text(stringResource(R.string.installment_transfer_call_bank_body), Modifier.padding(16.dp))
    }
}

/** The loading indicator's content. */
val LoadingContent: @Composable () -> Unit = { CircularProgressIndicator() }

/**
 * Centers content across the full width of whatever modifier the caller passes.
 */
@Composable
fun CheckParamsScreen(modifier: Modifier, content: @Composable () -> Unit) =
    Box(modifier.fillMaxWidth(), contentAlignment = androidx.compose.ui.Alignment.Center) { content() }

/**
 * Always builds a ButtonModel with ButtonStyle.PrimaryStyle, whichever style is passed.
 */
fun ButtonModel.Companion.default(@StringRes titleRes: Int, style: KitButtonType) =
    ButtonModel(titleRes, ButtonStyle.PrimaryStyle, true, false)

/**
 * Passes isLoading as loading and onClick as clickListener; style is not forwarded.
 */
@Composable
fun ButtonMaker(@StringRes textRes: Int, modifier: Modifier, style: KitButtonType, isLoading: Boolean, onClick: () -> Unit) =
    ButtonMaker(textRes, modifier, loading = isLoading, clickListener = onClick)

/** A sheet with [content] and its buttons, closed by [onCloseClick]. */
@Composable
fun BottomSheetContent(
    onCloseClick: () -> Unit,
    isDraggable: Boolean,
    isCancelable: Boolean,
    primaryButton: ButtonModel,
    secondaryButton: ButtonModel? = null,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // A tap outside the dialog or a back press calls onCloseClick.
    Dialog(onDismissRequest = onCloseClick) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            content()
            PrimaryButton(primaryButton, Modifier.fillMaxWidth(), onPrimaryClick)
            // The second button is drawn only when a model is given, and it uses onSecondaryClick.
            secondaryButton?.let { PrimaryButton(it, Modifier.fillMaxWidth(), onSecondaryClick) }
        }
    }
}

/** The same sheet over a content that the compiler's lambda form holds. */
@Composable
fun BottomSheetContent(
    onCloseClick: () -> Unit,
    isDraggable: Boolean,
    isCancelable: Boolean,
    primaryButton: ButtonModel,
    onPrimaryClick: () -> Unit,
    content: androidx.compose.runtime.internal.ComposableLambda,
) = BottomSheetContent(onCloseClick, isDraggable, isCancelable, primaryButton, null, onPrimaryClick, {}) {
    // Calls the lambda with the current composer and a changed mask of 0.
    content.invoke(androidx.compose.runtime.currentComposer, 0)
}

/**
 * Resolves the description to a string first, since the kit error screen takes plain text.
 */
@Composable
fun ErrorScreen(@StringRes titleRes: Int, description: UiText, icon: IconValue, style: ErrorScreenStyle) =
    ErrorScreen(titleRes, resolveUiText(description), icon, style = style)

/** The from and to cards; the switch swaps them. */
@Composable
fun FromToComponents(
    modifier: Modifier,
    fromToModel: FromToModel,
    rotateListControl: () -> Unit,
    returnToScreen: () -> Unit,
    getListConfigResult: () -> Unit,
) = Column(modifier.fillMaxWidth()) {
    // Both rows, from and to, lead in the view model to the card picker; the button between them
    // swaps the cards.
    Text(fromToModel.from, Modifier.fillMaxWidth().clickable(onClick = getListConfigResult).padding(vertical = 8.dp))
    TextButton(onClick = rotateListControl) { Text("⇅") }
    Text(fromToModel.to, Modifier.fillMaxWidth().clickable(onClick = returnToScreen).padding(vertical = 8.dp))
}

/** The amount field; the info button fills in the term's largest amount. */
@Composable
fun AmountField(
    modifier: Modifier,
    amountInputState: TransferAmountInput,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
    onToolbarInfoClick: () -> Unit,
    onBackClick: () -> Unit,
) = Column(modifier.fillMaxWidth()) {
    OutlinedTextField(
        value = amountInputState.amount,
        onValueChange = { if (it.isEmpty()) onClear() else onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        enabled = amountInputState.isEnabled,
        isError = amountInputState.error,
        label = { Text(stringResource(amountInputState.placeholderRes)) },
        trailingIcon = { TextButton(onClick = onToolbarInfoClick) { Text("max") } },
    )
    // The error text is drawn under the field only while error is set.
    if (amountInputState.error) Text(amountInputState.errorText)
}

/** The term: the chosen one, and the list of terms once it is tapped. */
@Composable
fun Dropdown(
    modifier: Modifier,
    dropdownModel: TermModel,
    dropdownScreenModel: TermListModel,
    onMonthTypeSelect: (Float) -> Unit,
    onMonthsTypeSelect: (SliderValue) -> Unit,
    onMonthTypeSelectClick: () -> Unit,
) = Column(modifier.fillMaxWidth()) {
    // remember keeps the expanded state across recompositions but not across a configuration
    // change, which closes the list again.
    var expanded by remember { mutableStateOf(false) }
    Text(
        resolveUiText(dropdownModel.label),
        Modifier.fillMaxWidth().clickable { expanded = !expanded; onMonthTypeSelectClick() }.padding(vertical = 8.dp),
    )
    if (expanded) {
        // Picking a step closes the list and reports the whole step, not just its slider position.
        dropdownScreenModel.options.forEach { option ->
            Text(
                resolveUiText(option.displayText),
                Modifier.fillMaxWidth().clickable { expanded = false; onMonthsTypeSelect(option) }.padding(8.dp),
            )
        }
    }
}

/** The transfer contract screen's base, as the installment transfer screen extends it. */
typealias TransferContractContent = TransferContractFragment
