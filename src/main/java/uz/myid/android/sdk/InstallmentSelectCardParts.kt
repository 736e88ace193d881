package uz.myid.android.sdk

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.select.card.data.mapper.model.toMyCardListItem
import uz.gallenex.feature.installment.select.card.data.mapper.model.toPaymentMethodCard
import uz.gallenex.uikit.bottomsheet.BottomSheetBehavior

// The installment card-select sheet's contract, written from InstallmentSelectCardFragment's,
// InstallmentSelectCardController's, LoadingStateViews' and ListValueObserver's calls.

/** The sheet's deps: the installment flow's component, with the app's cards. */
typealias InstallmentSelectCardComponent = InstallmentCardSelectDeps

/** The store's intents and labels under the names that its controller gives them. */
typealias SelectCardIntent = CardSelectAction
typealias SelectCardLabel = InstallmentAddCardEvent
typealias ValueObserver<T> = ResultCallback5<T>
typealias StoreBuilderFactory = StoreFactory
typealias ActionQueue2<A> = ActionBootstrapper<A>

/** This fragment's deps of type [T], from the nearest host that serves them. */
inline fun <reified T : BaseComponent> Fragment.notNullDeps(): T = findDeps(this, T::class.java)

/** This fragment's arguments, kept under their class's name. */
inline fun <reified T : Parcelable> Fragment.parcelableArgument(): T? = arguments?.getParcelableCompat<T>()

/** The store that [bindStore] made. */
fun <S : Any> Lazy<S>.resolve(): S = value

/** The colour of the theme attribute [attr] in [context]'s theme. */
fun resolveColorAttr(@AttrRes attr: Int, context: Context): Int = colorFromAttr(attr, context)

/** A click listener that ignores clicks that come too fast after the last one. */
fun View.throttleClicks(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

val BaseBottomSheetFragment.bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
    get() = getBottomSheetBehavior()

/** [StoreFactory.createStore] under the argument names that the card-select controller gives. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> createStore(
    storeFactory: StoreFactory,
    initialState: State,
    actionQueue: ActionBootstrapper<Action>,
    stateReducer: Reducer<State, Message>,
    executorProvider: () -> MviStore<Intent, Action, State, Message, Label>,
    defaultStateObservers: Set<AnalyticsHandler>,
): Store3<Intent, State, Label> = storeFactory.createStore(
    initialState = initialState,
    bootstrapper = actionQueue,
    executorFactory = executorProvider,
    observers = defaultStateObservers,
    reducer = stateReducer,
)

object BuilderHelper {
    fun <T> singleton2(value: T): Set<T> = setOf(value)
}

/** The sheet's own actions: it loads the cards when it starts. */
object InstallmentCardStore {
    sealed interface CardAction {
        data object LoadCards : CardAction
    }
}

/** How the card list's request goes. */
sealed interface SelectCardMessage {
    data object Loading : SelectCardMessage
    data object Failed : SelectCardMessage
    class Loaded(val cards: List<MyCardListItem>) : SelectCardMessage
}

class ScreenStateReducer4 : Reducer<InstallmentSelectCardState, SelectCardMessage> {
    override fun reduce(state: InstallmentSelectCardState, message: SelectCardMessage) = when (message) {
        SelectCardMessage.Loading -> state.copy(cardsRequestState = InstallmentSelectCardState.CardsRequestState.Loading)
        SelectCardMessage.Failed -> state.copy(cardsRequestState = InstallmentSelectCardState.CardsRequestState.Failed)
        is SelectCardMessage.Loaded -> state.copy(cardList = message.cards, cardsRequestState = InstallmentSelectCardState.CardsRequestState.Idle)
    }
}

/** The sheet's default state observer: nothing is tracked for it. */
class SelectCardStateObserver : AnalyticsHandler

/** A card picked on the sheet, handed back to the screen that opened it. */
class SelectedInstallmentCard(val card: MyCardListItem) : AddNewCardResultAlt, CardsListLoaded.CardChosen

/** The user asked to add a new card instead of picking one. */
data object NewInstallmentCardRequested : AddCardResultData

/**
 * Loads the user's cards (without the excluded ones), and turns a picked card, the add button and
 * the sheet's closing into the labels that the fragment hands to the router.
 */
class SelectCardExecutor(private val cards: CardRepository2) :
    MviStore<CardSelectAction, InstallmentCardStore.CardAction, InstallmentSelectCardState, SelectCardMessage, InstallmentAddCardEvent> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<InstallmentSelectCardState, SelectCardMessage, InstallmentCardStore.CardAction, InstallmentAddCardEvent>? = null

    override fun subscribe(observer: MviStore.StoreObserver<InstallmentSelectCardState, SelectCardMessage, InstallmentCardStore.CardAction, InstallmentAddCardEvent>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: InstallmentCardStore.CardAction) = when (action) {
        InstallmentCardStore.CardAction.LoadCards -> loadCards()
    }

    override fun accept(intent: CardSelectAction) {
        when (intent) {
            CardSelectAction.LoadCards -> loadCards()
            is CardSelectAction.CardSelected -> observer?.onLabel(InstallmentAddCardEvent.CardSelected(SelectedInstallmentCard(intent.card)))
            CardSelectAction.AddNewCard -> observer?.onLabel(InstallmentAddCardEvent.AddCardResult(NewInstallmentCardRequested))
            CardSelectAction.ExitInstallmentAddCardScreen, CardSelectAction.BottomScreenDragged ->
                observer?.onLabel(InstallmentAddCardEvent.ExitInstallmentAddCardScreen)
        }
    }

    private fun loadCards() {
        observer?.onMessage(SelectCardMessage.Loading)
        scope.launch {
            val excluded = observer?.state?.excludedCardPanList.orEmpty()
            when (val result = cards.getCards()) {
                is Result3.Data -> observer?.onMessage(
                    SelectCardMessage.Loaded(
                        result.value.map { it.toPaymentMethodCard().map().toMyCardListItem() }
                            .filter { it.maskedPan !in excluded },
                    ),
                )
                else -> observer?.onMessage(SelectCardMessage.Failed)
            }
        }
    }
}

/** Where the sheet goes: back, or back with a picked card or the request for a new one. */
class SelectCardSheetRouter(private val router: ViewEventListener) {
    fun exit() = router.close()

    fun onCardSelected(value: AddNewCardResultAlt) = router.setErrorListener(value)

    fun onNewCard(value: AddCardResultData) = router.setSuccessListener(value)
}

interface BaseCardSessionProvider {
    fun router(): SelectCardSheetRouter
}

/** The sheet's store and router, made from the flow's component and the sheet's [args]. */
class SelectCardPresenter(
    private val component: InstallmentSelectCardComponent,
    private val args: InstallmentSelectCardArgs,
) : CardSessionProvider {
    override val cardSession: InstallmentSelectCardController
        get() = InstallmentSelectCardController(
            args,
            SelectCardExecutor(component.dependencies.storage),
            SelectCardStateObserver(),
            StoreFactory,
        )

    override fun router() = SelectCardSheetRouter(component.router)
}

/** The views of installment_select_card_fragment. */
class InstallmentSelectCardBinding(
    val root: View,
    val rvCardList: RecyclerView,
    val btnAddNew: View,
    val retryButton: View,
    val shimmerLayout: ShimmerFrameLayout,
    val failedView: View,
) {
    /** The shimmer shows while the cards load. */
    val loadingView: View get() = shimmerLayout

    companion object {
        fun bind(view: View) = InstallmentSelectCardBinding(
            view,
            view.requireViewById(R.id.rv_card_list),
            view.requireViewById(R.id.btn_add_new),
            view.requireViewById(R.id.retry_button),
            view.requireViewById(R.id.shimmer_layout),
            view.requireViewById(R.id.failed_view),
        )
    }
}

typealias LoadingStateBinding = InstallmentSelectCardBinding

/** A state of a view state machine, the views it shows and how they are shown and hidden. */
data class StateEntry<T : Enum<T>>(val state: T, val views: List<View>, val visibility: StateVisibility<T>)

interface StateVisibility<T : Enum<T>> {
    fun show(state: StateEntry<T>)
    fun hide(state: StateEntry<T>)
}

interface StateChangeListener<T : Enum<T>> {
    fun onStatesChanged(states: Array<StateEntry<T>>)
}

/** Shows the entry of the state set, after [listener] has seen all entries. */
class EntryStateMachine<T : Enum<T>>(private val states: Array<StateEntry<T>>, private val listener: StateChangeListener<T>) {
    fun setState(state: T) {
        listener.onStatesChanged(states)
        states.filter { it.state == state }.forEach { it.visibility.show(it) }
    }
}

fun <T : Enum<T>> StateMachine2(vararg states: StateEntry<T>, stateChangeListener: StateChangeListener<T>) =
    EntryStateMachine(arrayOf(*states), stateChangeListener)

/** Shows the shimmer while the cards load and the retry block when they failed. */
internal class LoadingStateObserver(private val views: LoadingStateViews) : ValueListener<Any> {
    override fun accept2(model: Any) {
        views.stateSwitcher.setState(
            when ((model as InstallmentSelectCardState).cardsRequestState) {
                InstallmentSelectCardState.CardsRequestState.Loading -> LoadingStateViews.LoadState.LOADING
                InstallmentSelectCardState.CardsRequestState.Failed -> LoadingStateViews.LoadState.FAILED
                else -> LoadingStateViews.LoadState.SUCCEEDED
            },
        )
    }
}

/** Hands each state of the sheet to its views' binders. */
class SelectCardStateRenderer {
    val renderers: ArrayList<ValueListener<Any>> = arrayListOf()

    fun render(state: InstallmentSelectCardState) = renderers.forEach { it.accept2(state) }
}

/** The sheet's card list: each card a row, a tap picks it. */
class CardListController(view: RecyclerView, onClick: (MyCardListItem) -> Unit) {
    val adapter = CompositeAdapter(InstallmentCardRowDelegate(onClick))

    init {
        view.adapter = adapter
    }
}

/** A card's row: its name and masked number. */
class InstallmentCardRowDelegate(private val onClick: (MyCardListItem) -> Unit) :
    AdapterDelegate<MyCardListItem, InstallmentCardRowDelegate.Holder>() {
    override fun isForViewType(item: ListItemPayload) = item is MyCardListItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(TextView(parent.context))

    inner class Holder(private val view: TextView) : AdapterDelegate.ItemViewHolder(view) {
        override fun bind(item: ListItemPayload) {
            val card = item as MyCardListItem
            view.text = listOfNotNull(card.name?.resolve(view.context), card.maskedPan).joinToString("  ")
            view.setOnClickListener { onClick(card) }
        }
    }
}

/** What the sheet does after its store's labels. */
sealed interface InstallmentAddCardEffect {
    data object ExitInstallmentAddCardScreen : InstallmentAddCardEffect
    class CardSelectedResult(val value: AddNewCardResultAlt) : InstallmentAddCardEffect
    class NewCardResult(val value: AddCardResultData) : InstallmentAddCardEffect
}
