package uz.myid.android.sdk

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import dagger.internal.SetBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import uz.anormobile.retail.R
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.input.TextInput
import uz.gallenex.uikit.view.input.TextInputState
import uz.gallenex.uikit.view.pageheader.PageHeader
import androidx.fragment.app.FragmentManager

// The installment add card screen's contract, written from InstallmentAddCardFragment's,
// InstallmentAddCardComponent's, InstallmentIntentProcessor's, CardExpiryInputHandler's and its
// binders' calls.

/** The add card screen's state (the store wrapper's and the binders' `ButtonModel`). */
data class InstallmentAddCardState(
    val step: Int,
    val cardFlowState: CardFlowState,
    val screenState: ScreenState,
    val cardNumber: String?,
    val cardExpiry: String?,
    val cardTypeName: String?,
    val cards: List<MyCardListItem>,
    val newCardNumber: String?,
    val pendingCard: MyCardListItem?,
    val hasInput: Boolean,
    val cardNumberError: Int?,
    val cardExpiryError: Int?,
    val cardNumberValid: Boolean,
    val cardExpiryValid: Boolean,
    val clearFields: Boolean,
    val text: String?,
    val creditPeriod: Long,
    val addCardMode: Boolean,
    val result: NavResult?,
) {
    val mode: Mode get() = if (addCardMode) Mode.AddCard else Mode.SelectedCards
    val isFirstIconVisible: Boolean get() = hasInput
    val secondIconVisible: Boolean get() = !cardExpiry.isNullOrEmpty()
    val toggled: Boolean get() = clearFields

    enum class Mode { AddCard, SelectedCards }

    sealed interface CardFlowState {
        data object Initial : CardFlowState
        data object Closed : CardFlowState
    }

    sealed interface ScreenState {
        data object Idle : ScreenState
        data object Loading : ScreenState
    }
}

/** The add card store's intents: the fragment's, the processor's and the expiry handler's. */
sealed interface StoreIntent {
    data object Reset : StoreIntent
    class CardNumberChanged(val cardNumber: CharSequence?) : StoreIntent
    data object ShowSelectedCards : StoreIntent
    data object ContinueClicked : StoreIntent
    data object BackClicked : StoreIntent
    data object ChooseCardClicked : StoreIntent
    data object CloseClicked : StoreIntent
    open class RemoveCard(val card: MyCardListItem) : StoreIntent
    class ResultReceived(val result: NavResult) : StoreIntent
    data object ConfirmCards : StoreIntent
    class SelectCard(val card: MyCardListItem) : StoreIntent
    class CardInputChanged(val cardNumber: String, val expirationDate: String?) : StoreIntent
    open class ExpiryChanged(val value: CharSequence?) : StoreIntent
    data object ClearFieldsRequested : StoreIntent
    data object CardNumberIconClicked : StoreIntent
    data object ScreenOpened : StoreIntent
    data object DefaultResultReceived : StoreIntent

    /** The expiry input's text. */
    class CardExpiredChanged(value: CharSequence?) : ExpiryChanged(value)

    /** A chosen card's cancel icon: the card leaves the list. */
    class CardSelected(card: MyCardListItem) : RemoveCard(card)

    companion object {
        val SelectCardClicked get() = ChooseCardClicked
        val ChooseFromMyCardsClicked get() = ShowSelectedCards
        val DismissClicked get() = ShowSelectedCards
        val ActionClicked get() = ClearFieldsRequested
    }
}

/** What the add card store tells its screen. */
sealed interface StoreLabel {
    companion object {
        val NavigateBack get() = AddCardNavEvent.Close
        val Close get() = AddCardNavEvent.Close
        fun OpenSelectCard(args: InstallmentSelectCardArgs) = AddCardNavEvent.OpenScreen(args)
    }
}

sealed interface AddCardNavEvent : StoreLabel {
    data object Close : AddCardNavEvent
    class OpenScreen(val payload: InstallmentSelectCardArgs) : AddCardNavEvent
    data object ShowDialog : AddCardNavEvent
    class OpenForResult(val payload: InstallmentSmsConfirmationArgs) : AddCardNavEvent
    class ShowResult(val amount: Long, val titleRes: Int, val descriptionRes: Int, val status: ApplicationStatus2) : AddCardNavEvent
}

sealed interface AddCardUiEvent : StoreLabel {
    data object ShowErrorDialog : AddCardUiEvent
}

/** Results the select card sheet hands back: a card picked, or a new card to add. */
sealed interface CardsListLoaded : NavResult {
    interface NewCardAdded : CardsListLoaded
    interface CardChosen : CardsListLoaded
}

/** The dismiss result that the fragment turns into [StoreIntent.DefaultResultReceived]. */
interface CardModelResult {
    interface DefaultInstanceHolder : NavResult
}

/** The store's state getter, as its executors call it. */
typealias StateGetter<S> = () -> S
typealias InstallmentAddCardExecutor = MviStore<StoreIntent, Marker11, InstallmentAddCardState, CardFlowEvent, StoreLabel>

/** The add card's set of executors (the component's `HashSetBuilder`). */
object HashSetBuilder {
    fun newBuilder(expectedSize: Int): SetBuilder<InstallmentAddCardExecutor> = SetBuilder.newSetBuilder(expectedSize)
}

/**
 * An executor that is handed each intent with the store's state getter; it changes the state with
 * [dispatch]ed messages and publishes labels. Its coroutines end when the store is disposed.
 */
abstract class MviExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> :
    MviStore<Intent, Action, State, Message, Label> {
    private var observer: MviStore.StoreObserver<State, Message, Action, Label>? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    open fun handleIntent(intent: Intent, getState: StateGetter<State>) = Unit

    /** Each action of the store (the main store's executors take them). */
    open fun handleAction(action: Action, getState: StateGetter<State>) = Unit

    override fun accept(intent: Intent) = handleIntent(intent) { checkNotNull(observer).state }

    override fun dispatch(action: Action) = handleAction(action) { checkNotNull(observer).state }

    @JvmName("dispatchMessage")
    fun dispatch(message: Message) {
        observer?.onMessage(message)
    }

    protected fun publish(label: Label) {
        observer?.onLabel(label)
    }

    override fun subscribe(observer: MviStore.StoreObserver<State, Message, Action, Label>) {
        this.observer = observer
    }

    override fun dispose() {
        scope.cancel()
        observer = null
    }
}

/** The base of the card expiry handler: it sees each intent and [emit]s messages. */
abstract class InstallmentAddCardInputExecutor :
    MviExecutor<StoreIntent, Marker11, InstallmentAddCardState, CardFlowEvent, StoreLabel>() {
    abstract fun handle(intent: StoreIntent)

    override fun handleIntent(intent: StoreIntent, getState: StateGetter<InstallmentAddCardState>) = handle(intent)

    protected fun emit(message: CardFlowEvent) = dispatch(message)
}

/** Applies the executors' messages to the add card state. */
class InstallmentAddCardReducer : Reducer<InstallmentAddCardState, CardFlowEvent> {
    override fun reduce(state: InstallmentAddCardState, message: CardFlowEvent): InstallmentAddCardState = when (message) {
        CardFlowEvent.Reset -> state.copy(cardNumber = null, cardExpiry = null, hasInput = false, cardNumberValid = false, cardExpiryValid = false)
        is CardFlowEvent.InputPresenceChanged -> state.copy(hasInput = message.present, clearFields = false)
        is CardFlowEvent.CardNumberUpdated -> message.value.toString().let {
            state.copy(cardNumber = it, newCardNumber = it, cardNumberValid = it.length == 16, cardNumberError = null)
        }
        // The expiry handler sends the expiry's digits under this name.
        is CardFlowEvent.CardNumberChanged -> state.copy(cardExpiry = message.value.toString(), cardExpiryValid = false, clearFields = false)
        CardFlowEvent.CardExpirationValid -> state.copy(cardExpiryValid = true, cardExpiryError = null)
        CardFlowEvent.CardExpirationExpired -> state.copy(cardExpiryValid = false, cardExpiryError = R.string.installment_add_card_expired)
        CardFlowEvent.CardExpirationInvalid -> state.copy(cardExpiryValid = false, cardExpiryError = R.string.installment_add_card_invalid_expiry)
        CardFlowEvent.ClearCardNumberAndExpirationFields -> state.copy(cardNumber = null, cardExpiry = null, clearFields = true)
        is CardFlowEvent.ModeChanged -> state.copy(addCardMode = message.mode == InstallmentAddCardState.Mode.AddCard)
        CardFlowEvent.Closed -> state.copy(cardFlowState = InstallmentAddCardState.CardFlowState.Closed)
        is CardFlowEvent.CardsUpdated -> state.copy(cards = message.cards)
        CardFlowEvent.ResultHandled -> state.copy(result = null)
        is CardFlowEvent.CardSelected -> state.copy(pendingCard = message.myCard)
        is CardFlowEvent.CardsListLoaded -> state.copy(cards = message.cardsList)
        is CardFlowEvent.StateUpdated -> state.copy(cardFlowState = message.state)
        is CardFlowEvent.LoadingChanged -> state.copy(screenState = if (message.loading) InstallmentAddCardState.ScreenState.Loading else InstallmentAddCardState.ScreenState.Idle)
        is CardFlowEvent.CardTypeSelected -> state.copy(cardTypeName = message.type)
        else -> state
    }
}

/** The card list rows' fields under the names that the processor reads. */
val MyCardListItem.remoteId: String? get() = token.ifEmpty { null }
val MyCardListItem.newCardIndex: Int? get() = unnamedCardNumber
val MyCardListItem.cardNumber: String get() = id
val MyCardListItem.expiry: String? get() = expireDate

/** The add card store, as the fragment holds it (the store wrapper's `P02`). */
interface DepositEffectHandler : Store3<StoreIntent, InstallmentAddCardState, StoreLabel>
typealias P02 = DepositEffectHandler

/** The store's labels, as the fragment collects them. */
val <L : Any> Store3<*, *, L>.effects: Flow<L> get() = labels

/** [StoreFactory.createStore] under the argument names that the add card store wrapper gives. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.create(
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    observer: Set<AnalyticsHandler>,
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> = createStore(
    initialState = initialState,
    bootstrapper = bootstrapper,
    executorFactory = executorFactory,
    observers = observer,
    reducer = reducer,
)

/** The add card store's observer: nothing of it is tracked. */
class FeatureObserver(private val analytics: AnalyticsManager) : AnalyticsHandler

/** The flow's encrypted preferences, which the add card component hands on as its auth storage. */
typealias AuthStorage = EncryptedPrefsFactory

/** What the add card screen takes from its host: the flow's services and its moves. */
interface InstallmentAddCardDeps : BaseComponent {
    val authStorage: AuthStorage
    val deviceInfo: StoreFactory
    val apiClient: AnalyticsManager
    val localCache: Retrofit
    val analytics: LanguageManager
    val paymentService: ResourceManager
    val sessionData: LegacySessionData
    val config: CardRepository2
    val preferences: SharedPreferences
    val router: InstallmentAddCardRouter
}

class InstallmentAddCardDepsImpl(private val component: InstallmentComponent) : InstallmentAddCardDeps {
    private val deps get() = component.dependencies
    override val authStorage: AuthStorage get() = deps.resources
    override val deviceInfo: StoreFactory get() = StoreFactory
    override val apiClient: AnalyticsManager get() = deps.preferences2
    override val localCache: Retrofit get() = deps.router
    override val analytics: LanguageManager get() = deps.settings
    override val paymentService: ResourceManager get() = deps.tokenProvider
    override val sessionData: LegacySessionData get() = deps.legacySession
    override val config: CardRepository2 get() = deps.storage
    override val preferences: SharedPreferences get() = deps.resources.create("ANOR_PREFERENCES")
    override val router: InstallmentAddCardRouter get() = InstallmentAddCardRouter(component.router)
}

/** The add card screen's moves, over the flow's router. */
class InstallmentAddCardRouter(private val router: InstallmentRouter) {
    fun close() = router.close()

    fun open(args: InstallmentSelectCardArgs): ResultLoader<NavResult> = router.selectNewCardForResult(args)

    fun showDialog(fragmentManager: FragmentManager): ResultLoader<NavResult> = router.showConfirmation(fragmentManager)

    fun openForResult(args: InstallmentSmsConfirmationArgs): ResultLoader<NavResult> = router.openSmsConfirmationForResult(args)

    fun openReviewResult(args: InstallmentReviewResultArgs, clearHostStack: Boolean) = router.showReviewResult(args, clearHostStack)
}

/**
 * The results of the screens that the add card screen opens go to its store; a card picked on the
 * select card sheet is first taken as the screen's card (checked, then added to the list).
 */
class OpenScreenResultListener(private val fragment: InstallmentAddCardFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        if (result is SelectedInstallmentCard) fragment.viewModel.accept(StoreIntent.SelectCard(result.card))
        fragment.viewModel.accept(StoreIntent.ResultReceived(result))
    }
}

class DialogResultListener(private val fragment: InstallmentAddCardFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) = fragment.viewModel.accept(StoreIntent.ResultReceived(result))
}

class OpenForResultListener(private val fragment: InstallmentAddCardFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) = fragment.viewModel.accept(StoreIntent.ResultReceived(result))
}

/** Hands [listener] each result that [ResultLoader] delivers while [owner] lives. */
fun <T : NavResult> ResultLoader<T>.subscribe(owner: androidx.lifecycle.LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)

/** A fragment's method reference, bound to [boundReceiver]: the add card fragment's click and result handlers. */
open class BoundFunctionRef(
    val arity: Int,
    val boundReceiver: Any?,
    val ownerClass: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
)

/** The last accepted click, under the name that the add card fragment reads and sets. */
var ClickGuard.lastClick: Long
    get() = lastClickTime
    set(value) {
        lastClickTime = value
    }

/** The input's edit text, under the names that the add card fragment reads. */
val TextInput.binding: TextInput get() = this
val TextInput.editText: AppCompatEditText get() = getEditText()

/** The add card screen's card number watcher: the number of [editText] in groups of four. */
fun CardNumberTextWatcher(editText: AppCompatEditText): MaskTextWatcher =
    MaskTextWatcher(
        MaskTextWatcher.CARD_MASK,
        object : MaskTextWatcher.Listener {
            override fun onTextChanged(t: String?) = Unit

            override fun onTextEdited(t: String?) = Unit
        },
    )

/** The card number's field adds a card when its cell is tapped. */
fun View.setOnSelectCardClickListener(block: () -> Unit) = setOnClickListener { block() }

/** The views of `installment_add_card_fragment`. */
class FormBinding(
    val root: View,
    val pageHeader: PageHeader,
    val selectCard: TextView,
    val addCardContainer: View,
    val cardNumber: TextInput,
    val cardExpired: TextInput,
    val chooseFromMyCards: View,
    val cardListContainer: View,
    val cardList: RecyclerView,
    val addAnotherCard: View,
    val btnContinue: Button,
) {
    // The binders' names for these views.
    val binding: FormBinding get() = this
    val inputField: TextInput get() = cardNumber
    val secondIconView: TextInput get() = cardExpired
    val textView: TextView get() = selectCard
    val firstField get() = cardNumber.editText
    val secondField get() = cardExpired.editText
    val firstInput get() = cardNumber.editText
    val secondInput get() = cardExpired.editText

    companion object {
        fun bind(view: View) = FormBinding(
            view,
            view.requireViewById(R.id.pageHeader),
            view.requireViewById(R.id.selectCard),
            view.requireViewById(R.id.addCardContainer),
            view.requireViewById(R.id.cardNumber),
            view.requireViewById(R.id.cardExpired),
            view.requireViewById(R.id.chooseFromMyCards),
            view.requireViewById(R.id.cardListContainer),
            view.requireViewById(R.id.cardList),
            view.requireViewById(R.id.addAnotherCard),
            view.requireViewById(R.id.btnContinue),
        )
    }
}

/** The views of `installment_add_card_error_add_card_dialog`. */
class InstallmentAddCardErrorAddCardDialogBinding(val root: View, val toCardList: View, val addAnotherCard: View) {
    companion object {
        fun inflate(inflater: LayoutInflater): InstallmentAddCardErrorAddCardDialogBinding {
            val view = inflater.inflate(R.layout.installment_add_card_error_add_card_dialog, null)
            return InstallmentAddCardErrorAddCardDialogBinding(view, view.requireViewById(R.id.toCardList), view.requireViewById(R.id.addAnotherCard))
        }
    }
}

/** Hands each state of the screen to its binders, in the order they were added. */
class AddCardStateRenderer : ValueListener<Any> {
    val listeners: ArrayList<ValueListener<Any>> = arrayListOf()

    override fun accept2(model: Any) = listeners.forEach { it.accept2(model) }
}

/** A binder that draws one part of the add card state, only when that part changed. */
abstract class AddCardPartBinder<T>(private val part: (InstallmentAddCardState) -> T) : ValueListener<Any> {
    private var last: Any? = Unset

    abstract fun draw(value: T)

    override fun accept2(model: Any) {
        val value = part(model as InstallmentAddCardState)
        if (last == Unset || last != value) {
            last = value
            draw(value)
        }
    }

    private object Unset
}

// The renderers that the fragment builds over the binding.
class CardNumberInputRenderer(val binding: FormBinding)

class ContainerVisibilityRenderer(val binding: FormBinding) {
    fun render(mode: InstallmentAddCardState.Mode) {
        binding.addCardContainer.isVisible = mode == InstallmentAddCardState.Mode.AddCard
        binding.cardListContainer.isVisible = mode == InstallmentAddCardState.Mode.SelectedCards
    }
}

class CardNumberErrorRenderer(val binding: FormBinding) {
    fun render(error: Int?) = binding.cardNumber.setCaption(error?.let { binding.root.context.getString(it) })
}

class CardExpiredInputRenderer(val binding: FormBinding) {
    fun render(error: Int?) = binding.cardExpired.setCaption(error?.let { binding.root.context.getString(it) })
}

class ContinueButtonRenderer(val binding: FormBinding) {
    fun render(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled
    }
}

class SelectedCardRenderer(val binding: FormBinding) {
    fun render(card: MyCardListItem?) {
        if (card != null) {
            binding.selectCard.text = listOfNotNull(card.name?.resolve(binding.root.context), card.maskedPan).joinToString("  ")
        }
    }
}

// The binders that the fragment adds to its state renderer.
class ErrorInputBinder(private val binding: FormBinding) :
    AddCardPartBinder<Pair<Int?, Int?>>({ it.cardNumberError to it.cardExpiryError }) {
    override fun draw(value: Pair<Int?, Int?>) {
        binding.cardNumber.setInputState(if (value.first != null) TextInputState.ERROR else TextInputState.REGULAR)
        binding.cardExpired.setInputState(if (value.second != null) TextInputState.ERROR else TextInputState.REGULAR)
    }
}

class ContainerVisibilityBinder(private val renderer: ContainerVisibilityRenderer) :
    AddCardPartBinder<InstallmentAddCardState.Mode>({ it.mode }) {
    override fun draw(value: InstallmentAddCardState.Mode) = renderer.render(value)
}

class CardNumberErrorBinder(private val renderer: CardNumberErrorRenderer) : AddCardPartBinder<Int?>({ it.cardNumberError }) {
    override fun draw(value: Int?) = renderer.render(value)
}

class CardExpiredBinder(private val renderer: CardExpiredInputRenderer) : AddCardPartBinder<Int?>({ it.cardExpiryError }) {
    override fun draw(value: Int?) = renderer.render(value)
}

/** Continue is on for a valid number and expiry, or for a list with a card. */
class InstallmentAddCardContinueBinder(private val renderer: ContinueButtonRenderer) :
    AddCardPartBinder<Boolean>({
        if (it.mode == InstallmentAddCardState.Mode.AddCard) it.cardNumberValid && it.cardExpiryValid else it.cards.isNotEmpty()
    }) {
    override fun draw(value: Boolean) = renderer.render(value)
}

/** The cards chosen so far, in the list that [CardListController] shows. */
class InstallmentAddCardListBinder(private val holder: CardListController) :
    AddCardPartBinder<List<MyCardListItem>>({ it.cards }) {
    override fun draw(value: List<MyCardListItem>) = holder.adapter.submitItems(value)
}

/** The card picked on the select card sheet, on the select card cell. */
class InstallmentAddCardSelectedCardBinder(private val renderer: SelectedCardRenderer) :
    AddCardPartBinder<MyCardListItem?>({ it.pendingCard }) {
    override fun draw(value: MyCardListItem?) = renderer.render(value)
}

/** The card checks and the application that the add card processor sends. */
interface PaymentApi2 {
    @POST("services/installment-ms/api/card/owner")
    suspend fun checkCardOwner(@Body request: RpcRequest): Response<Unit>

    @POST("services/installment-ms/api/card/check")
    suspend fun addCardCheck(@Body request: CardRequest): Response<Unit>
}

internal interface CreditApi {
    @POST("services/installment-ms/api/application/create")
    suspend fun createInstallmentApplication(@Body request: CreateApplicationRequest): Response<Unit>

    @POST("services/installment-ms/api/card/exists")
    suspend fun checkCardsExist(@Body request: CardsExistRequest): Response<Unit>
}

/** The add card's repository over [CreditApi] (the component's `CreditRepositoryImpl`). */
class InstallmentAddCardRepository internal constructor(private val cards: CardRepository2, private val api: CreditApi) {
    internal suspend fun createInstallmentApplication(request: CreateApplicationRequest) = api.createInstallmentApplication(request)

    suspend fun checkCardsExist(cards: List<MyCardListItem>, creditPeriod: Long) =
        api.checkCardsExist(CardsExistRequest(cards.map { it.id }, creditPeriod))
}

class CardsExistRequest(val pans: List<String>, val period: Long)

class PanParams(val pan: String)

class CardOwnerParams(val params: PanParams)

class RpcRequest(val id: String, val params: CardOwnerParams, val data: CardOwnerParams)

class PaymentTypeRequest(val period: Long)

/** The application's products part: the installment's period. */
typealias ProductsList = PaymentTypeRequest

internal class CreateApplicationRequest(val data: ClientDataRequest)
