package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import uz.gallenex.feature.transactions.main.data.model.quickaction.QuickActionListModel

/** The actions of the transfers main store: its start ([Load], [Observe]) and the quick actions' reload. */
sealed interface BootstrapAction {
    data object Load : BootstrapAction

    data object Observe : BootstrapAction

    data object LoadQuickActions : BootstrapAction
}

/** The transfers main screen's state changes, applied by [TransactionHistoryReducer]. */
sealed interface TransactionsMainMessage {
    /** The typed card number, at most 16 digits. */
    class CardNumberUpdated(val cardNumber: String) : TransactionsMainMessage

    /** A 16-digit number is being looked up. */
    data object CardInfoLoading : TransactionsMainMessage

    /** The card owner lookup's answer. */
    class CardInfoLoaded(val result: Result<CardOwnerInfo>) : TransactionsMainMessage

    /** The installment transfer quick action is checking the installment card. */
    class InstallmentLoading(val loading: Boolean, val enabled: Boolean) : TransactionsMainMessage

    data object BottomSheetClosed : TransactionsMainMessage

    class QuickActionsUpdated(val actions: QuickActionListModel) : TransactionsMainMessage
}

/** The message type under the names that the store and the reducer use. */
typealias StoreMessage = TransactionsMainMessage

typealias TransactionsMessage = TransactionsMainMessage

/** Why the card lookup failed. */
class LoadError(val cause: Throwable)

/** One-time effects of the transfers main screen. */
sealed interface TransactionsMainEffect {
    data object HideKeyboard : TransactionsMainEffect
}

/**
 * An executor of a store: it takes intents and actions, changes the state with messages
 * ([sendAction]) that the store's reducer applies and publishes labels. Its coroutines run on the
 * main thread and end when the store is disposed.
 */
abstract class BaseViewModel<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> :
    MviStore<Intent, Action, State, Message, Label> {

    private var observer: MviStore.StoreObserver<State, Message, Action, Label>? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected val state: State
        get() = checkNotNull(observer) { "The executor is not attached to a store" }.state

    protected open fun onIntent(intent: Intent) = Unit

    protected open fun onAction(action: Action) = Unit

    protected fun sendAction(message: Message) {
        observer?.onMessage(message)
    }

    /** Hands [action] to every executor of the store. */
    protected fun dispatchAction(action: Action) {
        observer?.onAction(action)
    }

    protected fun publish(label: Label) {
        observer?.onLabel(label)
    }

    // The same two members under the names that the card type executor calls them by.
    protected fun postState(message: Message) = sendAction(message)

    protected fun emitEffect(label: Label) = publish(label)

    override fun subscribe(observer: MviStore.StoreObserver<State, Message, Action, Label>) {
        this.observer = observer
    }

    override fun accept(intent: Intent) = onIntent(intent)

    override fun dispatch(action: Action) = onAction(action)

    override fun dispose() {
        scope.cancel()
        observer = null
    }
}

/** An executor of the transfers main store that navigates ([navigateTo]) and sends effects. */
abstract class BaseMVIViewModel :
    BaseViewModel<CardsEvent, BootstrapAction, TransactionsMainState, StoreMessage, NavEvent>() {

    private val effectFlow = MutableSharedFlow<TransactionsMainEffect>(extraBufferCapacity = 1)

    /** The effects sent while the screen collects them. */
    val effects: SharedFlow<TransactionsMainEffect> get() = effectFlow

    protected val uiState: TransactionsMainState get() = state

    protected abstract fun handleIntent(intent: CardsEvent)

    override fun onIntent(intent: CardsEvent) = handleIntent(intent)

    protected fun navigateTo(event: NavEvent) = publish(event)

    protected fun sendEffect(effect: TransactionsMainEffect) {
        effectFlow.tryEmit(effect)
    }
}

/** Starts the transfers main store: loading it loads the quick actions. */
class TransactionsMainStartExecutor :
    BaseViewModel<CardsEvent, BootstrapAction, TransactionsMainState, StoreMessage, NavEvent>() {

    override fun onAction(action: BootstrapAction) {
        if (action == BootstrapAction.Load) dispatchAction(BootstrapAction.LoadQuickActions)
    }
}

/** The store's request executor under the name that its component builds it by. */
typealias TransactionsMainExecutor = TransactionsMainRequestExecutor

/** A bottom sheet's model under the name that the transfers main state holds it by. */
typealias BottomSheetModel = BottomSheetConfig
