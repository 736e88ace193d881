package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs

/*
 * The microloan add-card screen's component and store pieces that no file holds, written from their callers
 * (MicroloanAddCardComponent, MicroloanAddCardStore, StateReducer10, MicroloanCardExpireFragment).
 */

/** The add-card screen's component: its store and the deps that it hands on (MicroloanAddCardComponent implements it). */
interface StateProvider2 {
    val recipientsState: MicroloanAddCardStore
    val router: ContentSlot
    val analytics: AnalyticsManager
    val settings: MicroloanFlowNavigator
    val featureConfig: FeatureConfig
    val resourceManager: ResourceManager
    val sessionData: LegacySessionData
    val networkConfig: CreditRepository
}

/**
 * The add-card form's state: the card number and expiry with their errors, the card's type, the session's client and
 * cards already added, whether the add button is on and whether a check runs.
 */
data class StateHolder9(
    val cardNumber: String,
    val cardNumberError: String?,
    val cardType: String?,
    val expiry: String,
    val expiryError: String?,
    val sessionId: Long,
    val addedCards: List<String>,
    val clientId: String,
    val isAddButtonEnabled: Boolean,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * A copy of [current]: a field whose bit is set in [mask] (bit 0 the card number ... bit 9 the loading flag)
         * keeps its value, the others take the value given (the client's fields, bits 5-7, always keep theirs).
         */
        fun copy(
            current: StateHolder9,
            cardNumber: String?,
            cardNumberError: String?,
            cardType: String?,
            expiry: String?,
            expiryError: String?,
            isAddButtonEnabled: Boolean,
            isLoading: Boolean,
            mask: Int,
        ): StateHolder9 {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return current.copy(
                cardNumber = if (keep(0)) current.cardNumber else cardNumber.orEmpty(),
                cardNumberError = if (keep(1)) current.cardNumberError else cardNumberError,
                cardType = if (keep(2)) current.cardType else cardType,
                expiry = if (keep(3)) current.expiry else expiry.orEmpty(),
                expiryError = if (keep(4)) current.expiryError else expiryError,
                isAddButtonEnabled = if (keep(8)) current.isAddButtonEnabled else isAddButtonEnabled,
                isLoading = if (keep(9)) current.isLoading else isLoading,
            )
        }
    }
}

/** The add-card store's actions: the client's verified cards are asked for at its start. */
sealed interface CardListAction {
    data object GetVerifiedCards : CardListAction
}

/** The add-card store's labels: where the add-card screen goes next (MicroloanAddCardFragment). */
sealed interface AddCardLabel {
    data object GoBack : AddCardLabel
    data object OpenAddCard : AddCardLabel
    class SetListenerAndGoBack(val listener: CardEvent) : AddCardLabel
    class OpenSelectCard(val args: MicroloanSelectCardArgs) : AddCardLabel
    class OpenSmsConfirmation(val args: MicroloanSmsConfirmationArgs) : AddCardLabel
    class ShowError(val message: String?) : AddCardLabel
    data object OpenCardSelectorDialog : AddCardLabel
}

/** The add-card screen's navigator (the component's settings). */
val StateProvider2.navigator: MicroloanFlowNavigator get() = settings

/** A component of type [T] built by [factory] with this fragment, kept as [DepsLazy] keeps it. */
inline fun <reified T : Any> Fragment.depsLazy(noinline factory: (Fragment) -> T): DepsLazy<T> =
    DepsLazy(this, T::class.java.name, factory)

/** The deps of type [D] that a screen above [scope] serves, for a component that also takes arguments of type [A]. */
@Suppress("UNUSED_TYPE_PARAMETER")
inline fun <reified D : BaseComponent, A> resolveDepsForComponentWithArgs(scope: Fragment): D = requireDeps<D>(scope)

/** [ResultLoader.load] under the argument names that the add-card screen gives. */
fun <T : NavResult> ResultLoader<T>.load(lifecycleOwner: LifecycleOwner, invokeUnit: (T) -> Unit) = load(lifecycleOwner, invokeUnit)

/** The store's labels, as the add-card screen reads them. */
val <L : Any> Store3<*, *, L>.navEvent: Flow<L> get() = labels

/** The store's state as Compose state. */
@Composable
fun <S : Any> Store3<*, S, *>.state(): State<S> = states.collectAsState()

/** Collects this flow while [lifecycle] is at least started, in its scope. */
fun <T> Flow<T>.collectWithLifecycle(lifecycle: Lifecycle, consumer: suspend (T) -> Unit) {
    lifecycle.coroutineScope.launch { flowWithLifecycle(lifecycle).collect { consumer(it) } }
}

/** The card that the card selector hands back to the add-card screen. */
class MicroloanAddCardCardWrapper(val card: MyCardListItem) : NavResult

/**
 * The add-card screen's content: the card number and expiry fields with their errors, the user's cards and the
 * continue button, which is on as the state says and shows the check running.
 */
object MicroloanAddCardScreen {
    @Composable
    fun AddCardContent(modifier: Modifier = Modifier, accept: (CardScreenAction) -> Unit, state: StateHolder9) {
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.microloan_add_card), style = AppTheme.typography.title)
            OutlinedTextField(
                value = state.cardNumber,
                onValueChange = { accept(CardScreenAction.CardNumberEntered(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.microloan_add_card_card_number)) },
                isError = state.cardNumberError != null,
                supportingText = state.cardNumberError?.let { { Text(it) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            OutlinedTextField(
                value = state.expiry,
                onValueChange = { accept(CardScreenAction.CardExpireEntered(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.microloan_add_card_expiration_date)) },
                isError = state.expiryError != null,
                supportingText = state.expiryError?.let { { Text(it) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            TextButton(onClick = { accept(CardScreenAction.SelectMyCards) }) { Text(stringResource(R.string.my_cards)) }
            Spacer(Modifier.weight(1f))
            ButtonMaker(
                textRes = R.string.common_continue,
                modifier = Modifier.fillMaxWidth(),
                enable = state.isAddButtonEnabled,
                loading = state.isLoading,
                clickListener = { accept(CardScreenAction.ContinueClick) },
            )
        }
    }
}

/** A store made by the store factory [preference], under the parameter names that the add-card store uses. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> createStore(
    preference: ContentSlot,
    loggingEnabled: Boolean,
    initialState: State,
    actor: ActionBootstrapper<Action>,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    analyticsHandlers: Set<AnalyticsHandler>,
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> = preference.createStore(
    initialState = initialState,
    bootstrapper = actor,
    executorFactory = executorFactory,
    observers = analyticsHandlers,
    reducer = reducer,
)

/**
 * The add-card form's executor (MicroloanAddCardComponent gives it the repository, resources, feature flags and
 * session): the card's number and expiry as entered or picked from the user's cards, continue once both are whole
 * (the card's permission confirmed by an SMS code to the user's phone), and the card handed back once confirmed.
 */
class ScreenState3(
    val repository: CreditRepository,
    val resourceManager: ResourceManager,
    val featureConfig: FeatureConfig,
    val sessionData: LegacySessionData,
) : IdleExecutor<CardScreenAction, CardListAction, StateHolder9, CardFormEvent, AddCardLabel>() {

    override fun accept(intent: CardScreenAction) {
        val observer = observer ?: return
        val state = observer.state
        when (intent) {
            is CardScreenAction.CardNumberEntered -> {
                val number = intent.number.filter { it.isDigit() }.take(16)
                observer.onMessage(CardFormEvent.OnUpdateCardNumber(number))
                observer.onMessage(CardFormEvent.OnUpdateAddButtonEnabled(isWhole(number, state.expiry)))
            }
            is CardScreenAction.CardExpireEntered -> {
                val expiry = intent.expire.filter { it.isDigit() }.take(4)
                observer.onMessage(CardFormEvent.OnUpdateCardExpire(expiry))
                observer.onMessage(CardFormEvent.OnUpdateAddButtonEnabled(isWhole(state.cardNumber, expiry)))
            }
            // A card of the user's goes on under its masked number
            is CardScreenAction.CardSelected -> {
                val expiry = intent.card.expireDate.orEmpty().filter { it.isDigit() }.take(4)
                observer.onMessage(CardFormEvent.OnUpdateCardNumber(intent.card.maskedPan))
                observer.onMessage(CardFormEvent.OnUpdateCardExpire(expiry))
                observer.onMessage(CardFormEvent.OnUpdateAddButtonEnabled(expiry.length == 4))
            }
            CardScreenAction.ContinueClick -> if (state.isAddButtonEnabled) observer.onLabel(
                AddCardLabel.OpenSmsConfirmation(
                    MicroloanSmsConfirmationArgs(
                        state.sessionId, state.clientId, state.cardNumber, state.expiry, sessionData.legacyAuthPhoneNumber.orEmpty(),
                    )
                )
            )
            CardScreenAction.SelectMyCards -> observer.onLabel(AddCardLabel.OpenSelectCard(MicroloanSelectCardArgs(state.sessionId, state.addedCards)))
            CardScreenAction.SmsSuccessfullyConfirmed -> observer.onLabel(
                AddCardLabel.SetListenerAndGoBack(CardEvent.CardDetails2(state.cardNumber, state.expiry, state.cardType.orEmpty()))
            )
            CardScreenAction.NavigateBack -> observer.onLabel(AddCardLabel.GoBack)
            CardScreenAction.CardScanClick -> Unit
        }
    }

    private fun isWhole(number: String, expiry: String) = number.length == 16 && expiry.length == 4
}

/** The add-card store's analytics observer of the microloan flow. */
class MicroloanAnalyticsTracker2(val analyticsManager: AnalyticsManager) : AnalyticsHandler

/** The name under which the trackers hand the analytics manager an event. */
fun AnalyticsManager.trackEvent(event: Any) = track(event)

/** The result of a repository call, as the credit repository names it. */
typealias MyIdResult3<T> = Result<T>

/** A credit offer (CreditRepository.getOffers). */
class CreditOffer

/** A row of a home content section (HomeContent.Section). */
class SectionRow

/** An item of a home content factoid list (HomeContent.FactoidList). */
class FactoidItem

/** The add-card screen's handling of a result handed back to it, under the name that its reference gives. */
fun MicroloanAddCardFragment.dispatchEffect(effect: NavResult) = handleNavResult(effect)
