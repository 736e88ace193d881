package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.uikit.view.pageheader.PageHeader

// The ski-pass card's details: its screen exists in no file (the navigator's openSkiPassCardDetails
// opens it from the cards list and the main screen's cards); it stands here over the first commit's
// store (SkiPassCardDetailsStore with SkiPassCardAnalyticsTracker and ExecutorSupplier), with the
// store's contract that no file holds, and the card as the bank's ski-pass cards service
// (SkiPassCardsApi) gives it.

/** The card details' store. */
interface SkiPassCardDetailsStoreApi : Store3<SkiPassCardDetailsIntent, SkiPassCardDetailsState, SkiPassCardDetailsLabel>

/** What the user does on the card details (the tracker logs the first seven). */
sealed interface SkiPassCardDetailsIntent {
    data object ViewCard : SkiPassCardDetailsIntent
    class Refill : SkiPassCardDetailsIntent
    class ShowDetails : SkiPassCardDetailsIntent
    data object DeleteClick : SkiPassCardDetailsIntent
    data object ConfirmDelete : SkiPassCardDetailsIntent
    data object CancelDelete : SkiPassCardDetailsIntent
    data object NextSkiTariff : SkiPassCardDetailsIntent
    data object Reload : SkiPassCardDetailsIntent
    data object Back : SkiPassCardDetailsIntent
}

/** The store's bootstrap: load the card. */
sealed interface SkiPassCardAction {
    data object Init : SkiPassCardAction
}

/** Where the card details go. */
sealed interface SkiPassCardDetailsLabel {
    data object Exit : SkiPassCardDetailsLabel
}

/** The card details' state: the card (its balance once loaded), and the load's error, if any. */
data class SkiPassCardDetailsState(
    val cardId: String,
    val cardNumber: String,
    val cardOwner: String,
    val supportedCurrencyList: List<String>,
    val currencyBlockedState: CurrencyBlockedState,
    val frozenCardUiState: FrozenCardUiState,
    val errorText: String?,
    val activationTime: Long,
    val recipientLogo: String,
    val cardRegions: List<String>,
    val balance: Double? = null,
) {
    sealed interface CurrencyBlockedState {
        data object Initial : CurrencyBlockedState
    }

    sealed interface FrozenCardUiState {
        data object Initial : FrozenCardUiState
    }
}

/** The executor's messages are the next states. */
class StateReducer8 : Reducer<SkiPassCardDetailsState, SkiPassCardDetailsState> {
    override fun reduce(state: SkiPassCardDetailsState, message: SkiPassCardDetailsState) = message
}

/** The card details' store factory, under the names that the store's file gives its parameters. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> ContentSlot.createStore(
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>?,
    additionalSubscribers: Set<AnalyticsHandler>,
    reducer: Reducer<State, Message>,
    isRetryOnStartUp: Boolean,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
): Store3<Intent, State, Label> = createStore(
    initialState = initialState, bootstrapper = bootstrapper, executorFactory = executorFactory,
    observers = additionalSubscribers, reducer = reducer,
)

/** An analytics event of the card details: its name, the entry point, and the category and recipient. */
class SkiPassCardEvent(val eventName: String, val entryPoint: EntryPoint2?, val categoryId: Long?, val recipientId: Long, val merchantId: String? = null)

/** Loads the card from the bank on start and on retry; back leaves the screen. */
class SkiPassCardDetailsExecutor(private val api: SkiPassCardsApi) :
    MviStore<SkiPassCardDetailsIntent, SkiPassCardAction, SkiPassCardDetailsState, SkiPassCardDetailsState, SkiPassCardDetailsLabel> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<SkiPassCardDetailsState, SkiPassCardDetailsState, SkiPassCardAction, SkiPassCardDetailsLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<SkiPassCardDetailsState, SkiPassCardDetailsState, SkiPassCardAction, SkiPassCardDetailsLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: SkiPassCardAction) = load()

    override fun accept(intent: SkiPassCardDetailsIntent) {
        when (intent) {
            SkiPassCardDetailsIntent.Reload -> load()
            SkiPassCardDetailsIntent.Back -> observer?.onLabel(SkiPassCardDetailsLabel.Exit)
            else -> Unit
        }
    }

    private fun load() {
        observer?.let { it.onMessage(it.state.copy(errorText = null)) }
        scope.launch {
            val loaded = runCatching { api.getCards().toResult().getOrThrow() }
            val observer = observer ?: return@launch
            val card = loaded.getOrNull()?.firstOrNull { it.cardId.toString() == observer.state.cardId }
            observer.onMessage(
                if (card == null) observer.state.copy(errorText = loaded.exceptionOrNull()?.message.orEmpty())
                else observer.state.copy(
                    cardNumber = card.wtpNumber.orEmpty(), cardOwner = "${card.firstName} ${card.lastName}", balance = card.balance ?: 0.0,
                ),
            )
        }
    }
}

/** One ski-pass card of the user: its owner, number and the money on it; a refused load shows its error with a retry. */
class AmirsoySkiPassCardDetailsFragment : BaseFragment4(R.layout.amirsoy_ski_pass_card_details_fragment) {

    private val deps: AmirsoyHistoryDeps by lazy { findDeps(this, AmirsoyHistoryDeps::class.java) }

    private val storeHolder = storeHolder<SkiPassCardDetailsStore>(Lifecycle.State.CREATED) {
        val args: AmirsoySkiPassCardDetailsArgs = requireNotNull(requireArguments().compatGetParcelable())
        SkiPassCardDetailsStore(
            args, SkiPassCardDetailsExecutor(deps.retrofit().create(SkiPassCardsApi::class.java)),
            SkiPassCardAnalyticsTracker(AppContainer.getContainer().analytics(), args), StoreFactory,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val store = storeHolder.get()
        view.requireViewById<PageHeader>(R.id.page_header).setOnNavigationButtonClickListener { store.accept(SkiPassCardDetailsIntent.Back) }
        view.requireViewById<View>(R.id.btn_retry).setOnClickListener { store.accept(SkiPassCardDetailsIntent.Reload) }
        bindTo(store.labels, viewLifecycleOwner) { if (it == SkiPassCardDetailsLabel.Exit) deps.screens().exit() }
        bindTo(store.states, viewLifecycleOwner) { render(view, it) }
        store.accept(SkiPassCardDetailsIntent.ViewCard)
    }

    private fun render(view: View, state: SkiPassCardDetailsState) {
        view.requireViewById<View>(R.id.text_error).isVisible = state.errorText != null
        view.requireViewById<View>(R.id.btn_retry).isVisible = state.errorText != null
        val table = view.requireViewById<LinearLayout>(R.id.table).apply { removeAllViews() }
        val balance = state.balance ?: return
        listOf(
            R.string.amirsoy_ski_pass_card_details_owner to state.cardOwner,
            R.string.amirsoy_add_ski_pass_card_number to state.cardNumber,
            R.string.amirsoy_ski_pass_card_details_balance to "$balance ${getString(R.string.common_currency_uz)}",
        ).forEach { (name, value) -> table.addView(TextView(requireContext()).apply { text = "${getString(name)}: $value" }) }
    }
}
