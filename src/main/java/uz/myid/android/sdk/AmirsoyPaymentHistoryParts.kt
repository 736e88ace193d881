package uz.myid.android.sdk

import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.pageheader.PageHeader

// The Amirsoy payments' history screen's contract, written from AmirsoyPaymentHistoryFragment's calls:
// the walking tickets that the user paid for, from the bank's TransactionHistoryApi.

/** A paid walking ticket as the history service gives it (the fields of PaymentHistoryItemResponse). */
class PaymentHistoryItemDto(
    val personTypeName: String?,
    val price: String?,
    val projNo: String?,
    val qrCode: String,
    val ticketJournalNumber: String,
    val poolName: String,
    val ticketSerialNumber: String?,
    val ticketPosNumber: String?,
    val ticketTransactionNumber: String?,
    val ticketTypeName: String?,
    val unicodeNo: String?,
    val validTo: String?,
    val validFrom: String,
)

/** The history service's answer: the page of paid tickets, or the refusal's message. */
typealias TransactionHistoryResponse = AmirsoyResponse<List<PaymentHistoryItemDto>?>

/** A paid ticket's row: its type and route, the day it is valid from, and its price. */
fun PaymentHistoryItemDto.toListItem() = SavedPaymentListItem(
    null, null, R.drawable.icon_amirsoy_skipass, ticketJournalNumber, ticketJournalNumber,
    Text.Plain(validFrom), price?.toDoubleOrNull(), Text.Plain(listOfNotNull(ticketTypeName, poolName).joinToString(" · ")),
)

/** What the history screen takes from its component: its store and where it goes. */
interface PaymentHistoryComponent {
    fun createStore(): AmirsoyPaymentHistoryStore
    fun navigation(): PaymentHistoryNavigator
}

/** Where the history screen goes: back, to a ticket's details, or to buy a ticket. */
interface PaymentHistoryNavigator {
    fun exit()
    fun openCheckout(id: String?)
    fun openTicketDetails(journalId: String)
}

/** The history's component: the store for the screen's [args], on the flow's services and navigator. */
class AmirsoyPaymentHistoryComponent(
    private val parentComponent: AmirsoyHistoryDeps,
    private val args: AmirsoyPaymentHistoryArgs,
) : PaymentHistoryComponent {
    override fun createStore(): AmirsoyPaymentHistoryStore = object : AmirsoyPaymentHistoryStore,
        Store3<TicketAction, PaymentHistoryState, PaymentHistoryLabel> by StoreFactory.createStore(
            initialState = PaymentHistoryState(PaymentHistoryState.Request.Loading, emptyList()),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = {
                PaymentHistoryExecutor(
                    parentComponent.retrofit().create(TransactionHistoryApi::class.java),
                    parentComponent.getPreferences(),
                )
            },
            observers = setOf(PaymentHistoryAnalytics(AppContainer.getContainer().analytics())),
            reducer = PaymentHistoryReducer,
        ) {}

    override fun navigation(): PaymentHistoryNavigator = object : PaymentHistoryNavigator {
        private val screens get() = parentComponent.screens()

        override fun exit() = screens.exit()

        override fun openCheckout(id: String?) = screens.openCheckoutWalkingTicket(
            AmirsoyCheckoutWalkingTicketArgs(args.amount, args.referenceId, args.recipientLogo, args.paymentType),
        )

        override fun openTicketDetails(journalId: String) = screens.openTicketDetails(AmirsoyTicketDetailsArgs(journalId, false))
    }
}

/** The history's store: the user's actions in, the list's state and navigation out. */
interface AmirsoyPaymentHistoryStore : Store3<TicketAction, PaymentHistoryState, PaymentHistoryLabel>

/** What the user does on the history screen. */
sealed interface TicketAction {
    data object TrackScreenView : TicketAction
    data object RetryTicketHistoryRequest : TicketAction
    data object OnBuyTicketButtonClick : TicketAction
    data object ExitScreen : TicketAction
    class ViewTicketJournal(val id: String) : TicketAction
}

/** Where the history's store sends the screen. */
sealed interface PaymentHistoryLabel {
    data object Exit : PaymentHistoryLabel
    class Details(val journalId: String) : PaymentHistoryLabel
    class Checkout(val ticketId: String?) : PaymentHistoryLabel
}

/** The screen's navigation, made from the store's labels. */
sealed interface PaymentHistoryNavigation {
    data object ExitPaymentHistoryScreen : PaymentHistoryNavigation
    class TicketDetailsRoute(val journalId: String) : PaymentHistoryNavigation
    class CheckoutTicketRoute(val ticketId: String?) : PaymentHistoryNavigation
}

/** The history's state: the request's state and the paid tickets' rows. */
data class PaymentHistoryState(val request: Request, val items: List<SavedPaymentListItem>) {
    enum class Request { Loading, Loaded, Failed }
}

/** The executor's messages are the history's next states. */
object PaymentHistoryReducer : Reducer<PaymentHistoryState, PaymentHistoryState> {
    override fun reduce(state: PaymentHistoryState, message: PaymentHistoryState) = message
}

/** Loads the user's paid tickets on start and on retry; the clicks become the screen's navigation. */
class PaymentHistoryExecutor(
    private val api: TransactionHistoryApi,
    private val preferences: SharedPreferences,
) : MviStore<TicketAction, Unit, PaymentHistoryState, PaymentHistoryState, PaymentHistoryLabel> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<PaymentHistoryState, PaymentHistoryState, Unit, PaymentHistoryLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<PaymentHistoryState, PaymentHistoryState, Unit, PaymentHistoryLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = load()

    /** The history is asked for again (ExecuteIntentContinuation4). */
    fun loadHistory() = load()

    private fun load() {
        observer?.let { it.onMessage(it.state.copy(request = PaymentHistoryState.Request.Loading)) }
        scope.launch {
            val phone = preferences.getString("AUTH_PHONE_NUMBER", null).orEmpty()
            val tickets = api.fetchHistory(PAGE_SIZE, 0, phone).getOrNull()?.takeIf { it.success }?.data
            val observer = observer ?: return@launch
            observer.onMessage(
                if (tickets == null) observer.state.copy(request = PaymentHistoryState.Request.Failed)
                else PaymentHistoryState(PaymentHistoryState.Request.Loaded, tickets.map { it.toListItem() }),
            )
        }
    }

    override fun accept(intent: TicketAction) {
        val observer = observer ?: return
        when (intent) {
            TicketAction.TrackScreenView -> Unit
            TicketAction.RetryTicketHistoryRequest -> load()
            TicketAction.OnBuyTicketButtonClick -> observer.onLabel(PaymentHistoryLabel.Checkout(null))
            TicketAction.ExitScreen -> observer.onLabel(PaymentHistoryLabel.Exit)
            is TicketAction.ViewTicketJournal -> observer.onLabel(PaymentHistoryLabel.Details(intent.id))
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}

/** The history's analytics: the screen's views are sent as events. */
class PaymentHistoryAnalytics(private val analyticsManager: AnalyticsManager) : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        if (intent == TicketAction.TrackScreenView) analyticsManager.track("cableway_history_view")
    }
}

/** The history screen's views. */
class AmirsoyPaymentHistoryBinding(
    val root: View,
    val pageHeader: PageHeader,
    val rvTickets: RecyclerView,
    val btnBuyTicket: View,
) {
    companion object {
        fun bind(view: View) = AmirsoyPaymentHistoryBinding(
            view,
            view.requireViewById(R.id.page_header),
            view.requireViewById(R.id.rv_tickets),
            view.requireViewById(R.id.btn_buy_ticket),
        )
    }
}

/**
 * The paid tickets' list: a row click opens the ticket; when the load failed, the error beside the
 * list shows with its retry button.
 */
class TicketListAdapter(
    recyclerView: RecyclerView,
    onTicketClick: (SavedPaymentListItem) -> Unit,
    onTryAgingButtonClick: () -> Unit,
    val onOnlyTryAgainButtonClick: () -> Unit,
) {
    private val list = ListBinder3(recyclerView, onTicketClick)
    private val error: View = (recyclerView.parent as View).requireViewById(R.id.ll_tickets_error_container)

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        error.requireViewById<View>(R.id.btn_retry).setOnClickListener { onTryAgingButtonClick() }
    }

    fun show(state: PaymentHistoryState) {
        error.visibility = if (state.request == PaymentHistoryState.Request.Failed) View.VISIBLE else View.GONE
        list.adapter.submitItems(state.items)
    }
}

/** Hands each state of the history to the parts that draw it. */
class TicketListListeners {
    val listeners: MutableList<ValueListener<PaymentHistoryState>> = mutableListOf()

    fun render(state: PaymentHistoryState) = listeners.forEach { it.accept(state) }
}

/** Passes the history's state to its list when it changes. */
class TicketListListener(private val adapter: TicketListAdapter) : ValueListener<PaymentHistoryState> {
    private var last: PaymentHistoryState? = null

    override fun accept(state: PaymentHistoryState) {
        if (state != last) adapter.show(state)
        last = state
    }
}

/** A screen's store kept across view re-creation, under the history screen's name for it. */
inline fun <reified S : Any> Fragment.store(lifecycleState: Lifecycle.State, noinline getter: () -> S) =
    storeHolder(lifecycleState, getter)

/** The results that a screen gets back, under the history screen's names. */
fun BaseFragment4.navResultDispatcher(): ResultLoader<NavResult> = createDismissListener()

fun ResultLoader<NavResult>.setNavResultListener(owner: LifecycleOwner, listener: (NavResult) -> Unit) = load(owner, listener)
