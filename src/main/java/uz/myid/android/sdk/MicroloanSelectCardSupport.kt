package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs
import uz.gallenex.feature.microloan.select.card.data.mapper.model.toMyCardListItem
import uz.gallenex.uikit.view.other.LoadingStatus

// The microloan card selection sheet (MicroloanSelectCardFragment): the names that it and its first-commit
// pieces (MappedFlow, LoadingStatusBinder, AddButtonVisibilityBinder, RecipientListBinder, MicroloanSelectCardReducer)
// call and no file holds, written from their calls.

/** The sheet's holder of its component (the build's [DepsLazy]). */
typealias ScreenModelLazy<T> = DepsLazy<T>

/** The deps lookup of a holder (the build's [DepsLookup]). */
typealias DepsHolders = DepsLookup

/** Joins texts (the build's [StringConcat]). */
typealias Concat = StringConcat

/** The fragment's parents that may serve deps (the build's [FragmentParents]). */
typealias FragmentTree = FragmentParents

fun FragmentParents.ancestors(fragment: Fragment): List<BaseComponent> = parentsOf(fragment)

fun ClassMessages.withClass(type: Class<*>, message: String): String = format(type, message)

/** Bundle's typed getParcelable (the build's [BundleApi33]). */
typealias BundleCompatHelper = BundleApi33

@RequiresApi(33)
fun BundleApi33.getParcelableCompat(bundle: Bundle, key: String): Parcelable? = getParcelable(bundle, key)

/** A card picked on the add-card flow's selector that goes back as a result (MicroloanAddCardAction.ShowResultAction). */
typealias CardStatusResult = ScreenAction3

fun <L : Any> StoreFlows.labels(store: Store3<*, *, L>): Flow<L> = store.labels

/** Collects [flow] while [owner] is started. */
fun <T> BaseBottomSheetFragment.bindFlow(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) =
    observeFlow(flow, owner, consumer)

/** Hands the state to every listener (the sheet's name for [ModelListenerList.accept2]). */
fun ModelListenerList.render(state: MicroloanSelectCardState) = accept2(state)

/** What the screens above hand the card selection (the microloan flow). */
interface MicroloanSelectCardDeps : BaseComponent {
    val cardRepository: CardRepository2
    val selectCardSession: MicroloanSelectCardSession
}

/** The microloan flow's side of the sheet: where a card picked, a result or an error goes. */
interface MicroloanSelectCardSession {
    fun onExit()
    fun onCardResult(result: CardStatusResult)
    fun onCardSelected(card: CardWrapper2)
    fun onErrorDialog(message: String?)
}

/** The sheet's component (the fragment's `ScreenModel`). */
interface MicroloanSelectCardComponent {
    fun selectCardStore(): MicroloanSelectCardStore
    fun sessionStore(): MicroloanSelectCardSession
}

class SelectCardDepsAndArgs(
    private val deps: MicroloanSelectCardDeps,
    private val args: MicroloanSelectCardArgs,
) : MicroloanSelectCardComponent {
    override fun selectCardStore(): MicroloanSelectCardStore =
        object : MicroloanSelectCardStore,
            Store3<MicroloanSelectCardIntent, MicroloanSelectCardState, MicroloanEffect> by StoreFactory.createStore(
                initialState = MicroloanSelectCardState(args.sessionId, args.selectedCardsIds, emptyList(), null, null, false),
                bootstrapper = ActionBootstrapper(MicroloanSelectCardIntent.Retry),
                executorFactory = { MicroloanSelectCardExecutor(deps.cardRepository) },
                reducer = MicroloanSelectCardReducer(),
            ) {}

    override fun sessionStore(): MicroloanSelectCardSession = deps.selectCardSession
}

interface MicroloanSelectCardStore : Store3<MicroloanSelectCardIntent, MicroloanSelectCardState, MicroloanEffect>

/** What the user does on the sheet. */
sealed interface MicroloanSelectCardIntent {
    data object AddNew : MicroloanSelectCardIntent
    data object Retry : MicroloanSelectCardIntent
    data object Dismiss : MicroloanSelectCardIntent
    class CardSelected(val card: MyCardListItem) : MicroloanSelectCardIntent
}

/** How loading the cards went (MicroloanSelectCardReducer's messages). */
sealed interface MicroloanSelectCardMessage {
    data object LoadFailed : MicroloanSelectCardMessage
    data object LoadingRequested : MicroloanSelectCardMessage
    data object ClearError : MicroloanSelectCardMessage
    class CardsLoaded(val cards: List<MyCardListItem>) : MicroloanSelectCardMessage
}

/**
 * Loads the user's cards (CardRepository2), the ones already chosen marked; a card picked goes to the flow, one
 * already chosen is not taken again; add-new leaves the sheet for the add-card screen.
 */
class MicroloanSelectCardExecutor(private val cards: CardRepository2) :
    MviStore<MicroloanSelectCardIntent, MicroloanSelectCardIntent, MicroloanSelectCardState, MicroloanSelectCardMessage, MicroloanEffect> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<MicroloanSelectCardState, MicroloanSelectCardMessage, MicroloanSelectCardIntent, MicroloanEffect>? = null

    override fun subscribe(observer: MviStore.StoreObserver<MicroloanSelectCardState, MicroloanSelectCardMessage, MicroloanSelectCardIntent, MicroloanEffect>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: MicroloanSelectCardIntent) = accept(action)

    override fun accept(intent: MicroloanSelectCardIntent) {
        val observer = observer ?: return
        when (intent) {
            MicroloanSelectCardIntent.AddNew -> observer.onLabel(MicroloanEffect.ExitMicroloanAddCardScreen)
            MicroloanSelectCardIntent.Retry -> scope.launch {
                observer.onMessage(MicroloanSelectCardMessage.LoadingRequested)
                when (val result = cards.getCards()) {
                    is Result3.Data -> {
                        val chosen = observer.state.selectedCardsIds
                        observer.onMessage(MicroloanSelectCardMessage.CardsLoaded(result.value.map {
                            it.toMyCardListItem().let { card -> card.copy(isAlreadyAdded = card.id in chosen) }
                        }))
                    }
                    is Result3.Error -> observer.onMessage(MicroloanSelectCardMessage.LoadFailed)
                    is Result3.Loading -> Unit
                }
            }
            MicroloanSelectCardIntent.Dismiss -> observer.onMessage(MicroloanSelectCardMessage.ClearError)
            is MicroloanSelectCardIntent.CardSelected ->
                if (!intent.card.isAlreadyAdded) observer.onLabel(MicroloanEffect.CardSelected(CardWrapper2(intent.card)))
        }
    }
}

/**
 * The sheet's views as its loading binder reads them (LoadingStatusBinder's owner): the loading status view, and who
 * is told how the request went.
 */
abstract class SelectCardScreen {
    abstract val binding: MicroloanSelectCardFragmentBinding
    abstract val statusListener: StatusListener

    enum class RequestStatus { LOADING, SUCCEEDED, FAILED }

    fun interface StatusListener {
        fun onStatus(status: RequestStatus)
    }
}

/** The views of microloan_select_card_fragment; the list shows once loaded, the retry block when loading failed. */
class MicroloanSelectCardFragmentBinding(
    val root: View,
    val rvCardList: RecyclerView,
    val btnAddNew: Button,
    val retryButton: Button,
    val failedView: View,
    val informer: TextView,
    val errorHolder: TextView,
    val loadingStatus: LoadingStatus,
) : SelectCardScreen() {
    override val binding: MicroloanSelectCardFragmentBinding get() = this
    override val statusListener = StatusListener { status ->
        rvCardList.visibility = if (status == RequestStatus.SUCCEEDED) View.VISIBLE else View.INVISIBLE
        failedView.visibility = if (status == RequestStatus.FAILED) View.VISIBLE else View.GONE
    }

    companion object {
        fun bind(view: View) = MicroloanSelectCardFragmentBinding(
            view,
            view.requireViewById(R.id.rv_card_list),
            view.requireViewById(R.id.btn_add_new),
            view.requireViewById(R.id.retry_button),
            view.requireViewById(R.id.failed_view),
            view.requireViewById(R.id.informer),
            view.requireViewById(R.id.error_holder),
            view.requireViewById(R.id.loading_status),
        )
    }
}

/** The card picked that the flow refused: its message under the list. */
class HolderBinder(private val binding: MicroloanSelectCardFragmentBinding) {
    fun bind(message: String?) {
        binding.errorHolder.text = message
        binding.errorHolder.visibility = if (message == null) View.GONE else View.VISIBLE
    }
}

/** The cards of the state into the list. */
class CardListStatePart(private val binder: CardListController) : ValueListener<MicroloanSelectCardState> {
    override fun accept(state: MicroloanSelectCardState) = binder.adapter.submitItems(state.cardList)
}

/** The state's request status to the loading binder. */
class LoadingStatePart(private val binder: LoadingStatusBinder) : ValueListener<MicroloanSelectCardState> {
    override fun accept(state: MicroloanSelectCardState) = binder.accept2(state)
}

/** The state's error to the holder binder. */
class HolderStatePart(private val binder: HolderBinder) : ValueListener<MicroloanSelectCardState> {
    override fun accept(state: MicroloanSelectCardState) = binder.bind(state.selectedCardErrorMessage)
}
