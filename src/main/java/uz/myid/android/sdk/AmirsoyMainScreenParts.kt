package uz.myid.android.sdk

import android.content.Context
import androidx.core.os.bundleOf
import android.os.Build
import android.widget.Toast
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.hint.SectionHint
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.gallenex.uikit.view.textview.AnorTextView

// The Amirsoy main screen's contract, written from AmirsoyMainFragment's calls.

/** The main screen's deps are the ones the Amirsoy flow serves under AmirsoyMainDeps. */
typealias AmirsoyDeps = AmirsoyMainDeps

/** What the main screen takes from its component: the navigator of the flow and its store. */
interface TicketsDeps {
    fun navigator(): AmirsoyNavigator5
    fun createStore(): MainStore
}

/** The main screen's store: the user's intents in, the screen state and navigation events out. */
interface MainStore : Store3<AmirsoyMainIntent, MainState2, AmirsoyMainNavigation>

/** What the user does on the main screen. */
sealed interface AmirsoyMainIntent {
    /** A screen opened from here was closed: what it changed is loaded again. */
    data object Refresh : AmirsoyMainIntent
    /** A screen opened from here gave its result: what it changed is loaded again. */
    data object ResultReceived : AmirsoyMainIntent
    data object ScreenResumed : AmirsoyMainIntent
    data object Exit : AmirsoyMainIntent
    data object LoadWalkingTicketHistory : AmirsoyMainIntent
    data object LoadSkiPassCards : AmirsoyMainIntent
    data object CheckoutWalkingTicket : AmirsoyMainIntent
    data object PaymentHistory : AmirsoyMainIntent
    data object SkiPassCardsList : AmirsoyMainIntent
    data object ShowSkiPassActions : AmirsoyMainIntent
    data object VouchersList : AmirsoyMainIntent
    class TicketDetails(val ticketJournalNumber: String) : AmirsoyMainIntent
    class SkiPassCardDetails(val cardId: String, val cardNumber: String, val cardOwner: String) : AmirsoyMainIntent
    class SelectSkiPassType(val type: SkiPassType) : AmirsoyMainIntent
    class VoucherDetails(val voucherId: String) : AmirsoyMainIntent

    /** The names the screen's lists send their row clicks under. */
    companion object {
        fun TicketClick(id: String): AmirsoyMainIntent = TicketDetails(id)
        fun SkiPassCardClick(cardId: String, cardNumber: String, cardOwner: String): AmirsoyMainIntent =
            SkiPassCardDetails(cardId, cardNumber, cardOwner)
        fun VoucherClick(id: String): AmirsoyMainIntent = VoucherDetails(id)
    }
}

/** The two kinds of ski pass the user may add: a card of his own, or a voucher issued to him. */
enum class SkiPassType : NavResult { Card, Voucher }

/** A screen's result, delivered while [owner] is alive. */
fun interface NavResultFlow<T> {
    fun observe(owner: LifecycleOwner, observer: (T) -> Unit)
}

/** Where the main screen goes: the Amirsoy flow's screens. */
interface AmirsoyNavigator5 {
    fun openAddSkiPassCard(args: AmirsoyAddSkiPassCardArgs): NavResultFlow<CardModel2>
    fun openCheckoutWalkingTicket(args: AmirsoyCheckoutWalkingTicketArgs)
    fun dismiss()
    fun openIssueVoucher(args: AmirsoyIssueVoucherArgs)
    fun openPaymentHistory(args: AmirsoyPaymentHistoryArgs)
    fun openSkiPassCardDetails(args: AmirsoySkiPassCardDetailsArgs): NavResultFlow<CardModel2>
    fun openSkiPassCardsList(args: AmirsoySkiPassCardsListArgs): NavResultFlow<CardModel2>
    fun getPaymentHistoryFlow(): NavResultFlow<SkiPassType>
    fun openTicketDetails(args: AmirsoyTicketDetailsArgs)
    fun openVoucherDetails(args: AmirsoyVoucherDetailsArgs)
    fun openVouchersList(args: AmirsoyVouchersListArgs)
}

/** The main screen's navigator, under the name its effect handler uses. */
val AmirsoyMainFragment.navigator: AmirsoyNavigator5 get() = ticketsComponent

/** The navigation events of the main store, as the screen's effects. */
sealed interface ScreenIntent3

sealed interface ScreenEffect3 : ScreenIntent3 {
    class AddSkiPassCard(val args: AmirsoyAddSkiPassCardArgs) : ScreenEffect3
    class CheckoutWalkingTicket(val args: AmirsoyCheckoutWalkingTicketArgs) : ScreenEffect3
    class IssueVoucher(val args: AmirsoyIssueVoucherArgs) : ScreenEffect3
    class SkiPassCardDetails(val args: AmirsoySkiPassCardDetailsArgs) : ScreenEffect3
    class SkiPassCardsList(val args: AmirsoySkiPassCardsListArgs) : ScreenEffect3
    class VouchersList(val args: AmirsoyVouchersListArgs) : ScreenEffect3
    class TicketDetails2(val args: AmirsoyTicketDetailsArgs) : ScreenEffect3
    class VoucherDetails(val args: AmirsoyVoucherDetailsArgs) : ScreenEffect3
    class PaymentHistory(val args: AmirsoyPaymentHistoryArgs) : ScreenEffect3
    data object ExitMainScreen : ScreenEffect3
    data object ShowSkiPassActionsDialog : ScreenEffect3
}

/** A ski pass card was added: the main screen's cards are loaded again. */
class AddSkiPassCardResultObserver(private val fragment: AmirsoyMainFragment) : (CardModel2) -> Unit {
    override fun invoke(result: CardModel2) = fragment.store.accept(AmirsoyMainIntent.LoadSkiPassCards)
}

/** A card's details screen changed the card (renamed, blocked, removed): the cards are loaded again. */
class SkiPassCardDetailsResultObserver(private val fragment: AmirsoyMainFragment) : (CardModel2) -> Unit {
    override fun invoke(result: CardModel2) = fragment.store.accept(AmirsoyMainIntent.LoadSkiPassCards)
}

/** The cards list changed the cards: they are loaded again. */
class SkiPassCardsListResultObserver(private val fragment: AmirsoyMainFragment) : (CardModel2) -> Unit {
    override fun invoke(result: CardModel2) = fragment.store.accept(AmirsoyMainIntent.LoadSkiPassCards)
}

/** The kind of ski pass chosen in the actions dialog goes to the store. */
class SkiPassActionsResultObserver(private val fragment: AmirsoyMainFragment) : (SkiPassType) -> Unit {
    override fun invoke(type: SkiPassType) = fragment.store.accept(AmirsoyMainIntent.SelectSkiPassType(type))
}

/** The store's navigation events and states, for the screen that collects them. */
object StoreFlows {
    fun <L : Any> effects(store: Store3<*, *, L>): Flow<L> = store.labels

    fun <S : Any> states(store: Store3<*, S, *>): StateFlow<S> = store.states
}

/** Hands each value of [flow] to [consumer] while [owner] is started. */
fun <T> observeFlow(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { consumer(it) }
        }
    }
}

/** Bundle's typed getParcelable, added in API 33. */
object BundleApi33 {
    @RequiresApi(33)
    fun getParcelable(bundle: Bundle, key: String): Parcelable? = bundle.getParcelable(key, Parcelable::class.java)
}

/** Messages that name a class. */
object ClassMessages {
    fun format(type: Class<*>, message: String): String = type.name + message
}

/** The insets a page header takes: the system bars and the display cutout. */
object HeaderInsetsSpec {
    val types: Int get() = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
}

/** Pads the view by the [spec]'s insets on every side but the bottom, over its own padding. */
fun View.applyInsetsWithoutBottom(spec: HeaderInsetsSpec) {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(spec.types)
        view.setPadding(left + bars.left, top + bars.top, right + bars.right, view.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** The views of amirsoy_main_fragment that the main screen works with. */
class AmirsoyMainScreenBinding(
    private val rootView: LinearLayoutCompat,
    val skiPassHint: SectionHint,
    val vouchersHint: SectionHint,
    val walkingTicketHint: SectionHint,
    val addCardFromBannerButton: Button,
    val buyTicketFromBannerButton: Button,
    val buyTicketFromHistoryButton: Button,
    val reloadCardsButton: Button,
    val reloadTicketsButton: Button,
    val skiPassBannerContainer: ConstraintLayout,
    val walkingTicketBannerContainer: ConstraintLayout,
    val skiPassErrorContainer: LinearLayout,
    val skiPassLoadingContainer: LinearLayout,
    val walkingTicketErrorContainer: LinearLayout,
    val walkingTicketHistoryContainer: LinearLayout,
    val walkingTicketLoadingContainer: LinearLayout,
    val pageHeader: PageHeader,
    val skiPassRecycler: RecyclerView,
    val ticketsRecycler: RecyclerView,
    val vouchersRecycler: RecyclerView,
    val availableSoonTextView: AnorTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** Shows the views of the current state and hides the views of the others. */
class ViewStateSwitcher<S>(private val views: Map<S, List<View>>) {
    fun setState(state: S) {
        val shown = views[state].orEmpty()
        views.values.flatten().distinct().forEach { it.visibility = if (it in shown) View.VISIBLE else View.GONE }
    }
}

/** The walking tickets section: the banner to buy one, the history, loading and error. */
class ButtonStateHelper(main: AmirsoyMainScreenBinding) {
    enum class State { EMPTY, ERROR, SUCCESS, LOADING }

    /** The section header, whose button opens the history. */
    class Views(val button: SectionHint)

    val binding = Views(main.walkingTicketHint)

    val stateMachine = ViewStateSwitcher(
        mapOf(
            State.EMPTY to listOf(main.walkingTicketBannerContainer, main.buyTicketFromBannerButton),
            State.ERROR to listOf(main.walkingTicketErrorContainer),
            State.SUCCESS to listOf(main.walkingTicketHistoryContainer),
            State.LOADING to listOf(main.walkingTicketLoadingContainer),
        ),
    )
}

/** The ski pass cards section: the banner to add a card, the cards, loading, error, or "available soon". */
class ButtonPresenter(main: AmirsoyMainScreenBinding) {
    enum class State { DISABLED, EMPTY, ERROR, LOADING, SUCCESS }

    /** The banner (root) and the section header, whose button opens all cards. */
    class Views(val root: View, val loadingState: SectionHint)

    val binding = Views(main.skiPassBannerContainer, main.skiPassHint)

    val stateMachine = ViewStateSwitcher(
        mapOf(
            State.DISABLED to listOf(main.skiPassBannerContainer, main.availableSoonTextView),
            State.EMPTY to listOf(main.skiPassBannerContainer, main.addCardFromBannerButton),
            State.ERROR to listOf(main.skiPassErrorContainer),
            State.LOADING to listOf(main.skiPassLoadingContainer),
            State.SUCCESS to listOf(main.skiPassRecycler),
        ),
    )
}

/** The vouchers section: shown only while there are vouchers. */
class OperationStateHelper(main: AmirsoyMainScreenBinding) {
    enum class State { EMPTY, SUCCESS }

    val states = ViewStateSwitcher(
        mapOf(
            State.EMPTY to emptyList(),
            State.SUCCESS to listOf<View>(main.vouchersHint, main.vouchersRecycler),
        ),
    )
}

/** Hands each state of the main screen to every part that draws it, in the order they were added. */
class MainScreenRenderer {
    val renderers: MutableList<ValueListener<Any>> = mutableListOf()

    fun render(model: Any) = renderers.forEach { it.accept(model) }
}

typealias MainStateRenderer = MainScreenRenderer

/** Passes the ski pass cards to their list only when the list has changed. */
class ListModelBinder3(private val listener: ListBinder3) : ValueListener<Any> {
    private var items: List<Any>? = null

    override fun accept(state: Any) {
        val newItems = (state as MainState2).skiPassCards
        val cachedItems = items
        items = newItems
        if (cachedItems == null || cachedItems != newItems) listener.adapter.setItems(newItems)
    }
}

/** The name the main screen's list binders give [CompositeAdapter.submitItems]. */
fun CompositeAdapter.setItems(items: List<Any>) = submitItems(items)

// The main screen's clicks: each sends its intent to the screen's store.

class WalkingTicketHistoryClickListener(private val fragment: AmirsoyMainFragment) : () -> Unit {
    override fun invoke() = fragment.store.accept(AmirsoyMainIntent.PaymentHistory)
}

class SkiPassAllClickListener(private val fragment: AmirsoyMainFragment) : () -> Unit {
    override fun invoke() = fragment.store.accept(AmirsoyMainIntent.SkiPassCardsList)
}

class VouchersAllClickListener(private val fragment: AmirsoyMainFragment) : () -> Unit {
    override fun invoke() = fragment.store.accept(AmirsoyMainIntent.VouchersList)
}

class WalkingTicketBannerClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.CheckoutWalkingTicket)
}

class BuyTicketFromBannerClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.CheckoutWalkingTicket)
}

class BuyTicketFromHistoryClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.CheckoutWalkingTicket)
}

class ReloadTicketsClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.LoadWalkingTicketHistory)
}

class SkiPassBannerClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.ShowSkiPassActions)
}

class AddCardFromBannerClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.SelectSkiPassType(SkiPassType.Card))
}

class ReloadCardsClickListener(private val fragment: AmirsoyMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.store.accept(AmirsoyMainIntent.LoadSkiPassCards)
}

/** Delivers the results of the screens that [this] loader watches to [listener] while [owner] lives. */
fun <T : NavResult> ResultLoader<T>.observeNavResult(owner: LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)

/** The main screen's component: the flow's navigator, and the store made from the screen's [args]. */
class TicketsDepsImpl(private val deps: AmirsoyDeps, private val args: AmirsoyMainArgs) : TicketsDeps {
    override fun navigator(): AmirsoyNavigator5 = deps.screens()

    override fun createStore(): MainStore = object : MainStore,
        Store3<AmirsoyMainIntent, MainState2, AmirsoyMainNavigation> by StoreFactory.createStore(
            initialState = MainState2(
                walkingTickets = emptyList(),
                skiPassCards = emptyList(),
                skiPassVouchers = emptyList(),
                recipientId = args.optionalId,
                recipientLogo = args.recipientLogo,
                skiPassBannerState = MainState2.SkiPassBannerState.Loading,
                skiPassVoucherBannerState = MainState2.VoucherBannerState.Empty,
                walkingTicketBannerState = MainState2.WalkingTicketBannerState.Loading,
            ),
            executorFactory = {
                AmirsoyMainStoreExecutor(
                    args, deps.retrofit().create(SkiPassCardsApi::class.java),
                    deps.retrofit().create(TransactionHistoryApi::class.java),
                    deps.retrofit().create(VouchersApi::class.java),
                    deps.getPreferences().getString("AUTH_PHONE_NUMBER", null).orEmpty(),
                )
            },
            reducer = AmirsoyMainStateReducer,
        ) {}
}

/** The main store's messages are its next states. */
object AmirsoyMainStateReducer : Reducer<MainState2, MainState2> {
    override fun reduce(state: MainState2, message: MainState2) = message
}

/**
 * The main store's executor: the clicks become the navigation events of the screens they open, with
 * the screen's recipient and entry point. The ski pass cards are the user's cards at the bank's
 * ski-pass service, the walking tickets the ones he paid for (the payments' history), the
 * vouchers the ones issued to him.
 */
class AmirsoyMainStoreExecutor(
    private val args: AmirsoyMainArgs,
    private val cardsApi: SkiPassCardsApi,
    private val historyApi: TransactionHistoryApi,
    private val vouchersApi: VouchersApi,
    private val phone: String,
) : MviStore<AmirsoyMainIntent, Unit, MainState2, MainState2, AmirsoyMainNavigation> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<MainState2, MainState2, Unit, AmirsoyMainNavigation>? = null

    override fun subscribe(observer: MviStore.StoreObserver<MainState2, MainState2, Unit, AmirsoyMainNavigation>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = Unit

    private fun update(change: MainState2.() -> MainState2) {
        observer?.let { it.onMessage(it.state.change()) }
    }

    private fun navigate(label: AmirsoyMainNavigation) {
        observer?.onLabel(label)
    }

    private fun loadWalkingTickets() {
        update { copy(walkingTicketBannerState = MainState2.WalkingTicketBannerState.Loading) }
        scope.launch {
            val tickets = historyApi.fetchHistory(TICKETS_SHOWN, 0, phone).getOrNull()?.takeIf { it.success }?.data
            update {
                when {
                    tickets == null -> copy(walkingTickets = emptyList(), walkingTicketBannerState = MainState2.WalkingTicketBannerState.Error)
                    tickets.isEmpty() -> copy(walkingTickets = emptyList(), walkingTicketBannerState = MainState2.WalkingTicketBannerState.Empty)
                    else -> copy(walkingTickets = tickets.map { it.toListItem() }, walkingTicketBannerState = MainState2.WalkingTicketBannerState.Success)
                }
            }
        }
    }

    private fun loadSkiPassCards() {
        update { copy(skiPassBannerState = MainState2.SkiPassBannerState.Loading) }
        scope.launch {
            val result = runCatching { cardsApi.getCards().toResult().getOrThrow() }
            update {
                result.fold(
                    { cards ->
                        copy(
                            skiPassCards = cards.map { it.toListItem() },
                            skiPassBannerState = if (cards.isEmpty()) MainState2.SkiPassBannerState.Empty else MainState2.SkiPassBannerState.Success,
                        )
                    },
                    { copy(skiPassCards = emptyList(), skiPassBannerState = MainState2.SkiPassBannerState.Error) },
                )
            }
        }
    }

    /** The vouchers' section shows only while the user has vouchers; a failed load leaves it hidden. */
    private fun loadVouchers() {
        scope.launch {
            val vouchers = runCatching { vouchersApi.getVouchers().toResult().getOrThrow() }.getOrDefault(emptyList())
            update {
                copy(
                    skiPassVouchers = vouchers.map { it.toListItem() },
                    skiPassVoucherBannerState = if (vouchers.isEmpty()) MainState2.VoucherBannerState.Empty else MainState2.VoucherBannerState.Success,
                )
            }
        }
    }

    override fun accept(intent: AmirsoyMainIntent) {
        val state = observer?.state ?: return
        when (intent) {
            AmirsoyMainIntent.Refresh, AmirsoyMainIntent.ResultReceived, AmirsoyMainIntent.ScreenResumed -> {
                loadWalkingTickets()
                loadSkiPassCards()
                loadVouchers()
            }
            AmirsoyMainIntent.LoadWalkingTicketHistory -> loadWalkingTickets()
            AmirsoyMainIntent.LoadSkiPassCards -> loadSkiPassCards()
            AmirsoyMainIntent.Exit -> navigate(AmirsoyMainNavigation.ExitMainScreen)
            AmirsoyMainIntent.CheckoutWalkingTicket -> navigate(
                AmirsoyMainNavigation.CheckoutWalkingTicket(
                    AmirsoyCheckoutWalkingTicketArgs(state.recipientId, args.optionalId, state.recipientLogo, args.type),
                ),
            )
            AmirsoyMainIntent.PaymentHistory -> navigate(
                AmirsoyMainNavigation.PaymentHistory(
                    AmirsoyPaymentHistoryArgs(state.recipientId, args.optionalId, state.recipientLogo, args.type),
                ),
            )
            AmirsoyMainIntent.SkiPassCardsList -> navigate(
                AmirsoyMainNavigation.SkiPassCardsList(
                    AmirsoySkiPassCardsListArgs(state.recipientId, args.optionalId, state.recipientLogo, args.type),
                ),
            )
            AmirsoyMainIntent.ShowSkiPassActions -> navigate(AmirsoyMainNavigation.ShowSkiPassActionsDialog)
            AmirsoyMainIntent.VouchersList -> navigate(
                AmirsoyMainNavigation.VouchersList(AmirsoyVouchersListArgs(args.type, state.recipientId, args.optionalId)),
            )
            is AmirsoyMainIntent.TicketDetails -> navigate(
                AmirsoyMainNavigation.TicketDetails(AmirsoyTicketDetailsArgs(intent.ticketJournalNumber, false)),
            )
            is AmirsoyMainIntent.SkiPassCardDetails -> navigate(
                AmirsoyMainNavigation.SkiPassCardDetails(
                    AmirsoySkiPassCardDetailsArgs(
                        intent.cardId, intent.cardNumber, intent.cardOwner, args.optionalId, args.type,
                        state.recipientId, state.recipientLogo,
                    ),
                ),
            )
            is AmirsoyMainIntent.SelectSkiPassType -> navigate(
                when (intent.type) {
                    SkiPassType.Card -> AmirsoyMainNavigation.AddSkiPassCard(
                        AmirsoyAddSkiPassCardArgs(args.type, args.accountId, args.optionalId),
                    )
                    SkiPassType.Voucher -> AmirsoyMainNavigation.IssueVoucher(
                        AmirsoyIssueVoucherArgs(args.type, args.accountId, args.optionalId),
                    )
                },
            )
            is AmirsoyMainIntent.VoucherDetails -> navigate(
                AmirsoyMainNavigation.VoucherDetails(
                    AmirsoyVoucherDetailsArgs(args.accountId, args.optionalId, intent.voucherId, null, args.type),
                ),
            )
        }
    }

    private companion object {
        /** The newest tickets that the main screen shows; the history shows them all. */
        const val TICKETS_SHOWN = 3
    }
}
