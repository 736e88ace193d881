package uz.myid.android.sdk

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.pageheader.PageHeader

// The ski-pass cards list screen's contract, written from AmirsoySkiPassCardsListFragment's and
// SkiPassCardsListFactory's calls, and the bank's ski-pass cards service.

/** The bank's ski-pass cards service: the user's cards, and a card added by its number. */
interface SkiPassCardsApi {
    @GET("services/amirsoy-ms/api/v1/ski-pass/cards")
    suspend fun getCards(): Response<AmirsoyResponse<List<SkiPassCardDto>>>

    @POST("services/amirsoy-ms/api/v1/ski-pass/cards")
    suspend fun addCard(@Body request: AddSkiPassCardRequest): Response<AmirsoyResponse<SkiPassCardDto>>
}

/** The bank's answer: its data, or its refusal's message. */
class AmirsoyResponse<T>(val success: Boolean, val code: Int?, val message: String?, val data: T)

/** A ski-pass card as the service gives it (the fields of SkiPassCardResponse). */
class SkiPassCardDto(val cardId: Long, val wtpNumber: String?, val firstName: String, val lastName: String, val balance: Double? = null)

/** A card added by its number, with its owner's name, birthday and phone (the fields of AddCardRequest3). */
class AddSkiPassCardRequest(
    val birthday: String,
    val wtpNumber: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
)

/** A card's row, as the ski-pass lists show it (SkipPassItemMapper's form). */
fun SkiPassCardDto.toListItem() = SavedPaymentListItem(
    null, null, R.drawable.icon_amirsoy_skipass, cardId.toString(), cardId.toString(),
    Text.Plain(wtpNumber.orEmpty()), null, Text.Plain("$firstName $lastName"),
)

/** The body of a successful answer, or the failure with the bank's message. */
fun <T> Response<AmirsoyResponse<T>>.toResult(): Result<T> {
    val body = body()
    return if (isSuccessful && body != null && body.success) Result.success(body.data)
    else Result.failure(IllegalStateException(body?.message ?: errorBody()?.string()?.let(::errorMessage) ?: message()))
}

private fun errorMessage(text: String): String =
    runCatching { com.google.gson.JsonParser.parseString(text).asJsonObject.get("message").asString }.getOrDefault(text)

/** The cards list's deps: the flow's component. */
typealias SkiPassCardsListDeps = AmirsoyCardsDeps

/** What the cards list screen takes from its component; SkiPassCardsListFactory makes it. */
interface SkiPassCardsListComponent {
    val skiPassDependency: SkiPassDependency
    val navigationDispatcher: NavigationDispatcher
    val analyticsManager: AnalyticsManager
    val router: ServiceFactory
    val sharedPreferences: SharedPreferences
    val state: SkiPassCardsStore
}

fun SkiPassCardsListComponent.getState(): SkiPassCardsListStore = state
fun SkiPassCardsListComponent.getNavigator(): SkiPassDependency = skiPassDependency

fun <T> ComponentChecks.requireFromComponent(value: T): T = checkFromComponent(value)
fun <T> ComponentChecks.requireFromProvider(value: T): T = checkFromProvides(value)

/** The store maker, under the cards list's name for it. */
typealias NavigationDispatcher = StoreFactory
/** Retrofit, under the cards list's name for it. */
typealias ServiceFactory = Retrofit

/** Where the cards list goes: the flow's screens, under the cards list's names for them. */
typealias SkiPassDependency = SkiPassCardsListNavigator

interface SkiPassCardsListNavigator {
    fun dismiss()
    fun openAddSkiPassCard(args: AmirsoyAddSkiPassCardArgs): NavResultFlow<CardModel2>
    fun openSkiPassCardDetails(args: AmirsoySkiPassCardDetailsArgs): NavResultFlow<CardModel2>
    fun getPaymentHistoryFlow(): NavResultFlow<SkiPassType>
    fun openIssueVoucher(args: AmirsoyIssueVoucherArgs)
}

/** The answer of the add and details screens: the card they added or changed. */
class SkiPassCardsNavResult(val result: Result<NavResult>) : NavResult

/** A card that the add screen added. */
class AddedSkiPassCard(val slaveCardId: String, val cardNumber: String, val balance: String) : NavResult

inline fun <T> Result<T>.consumeIfSuccess(block: (T) -> Unit) {
    onSuccess(block)
}

inline fun NavResult.consumeIfCard(block: (AddedSkiPassCard) -> Unit) {
    if (this is AddedSkiPassCard) block(this)
}

/** The add screen's entry points when the actions dialog opens it from the cards list. */
object AddSkiPassCardArgs {
    val Add2CardFlow = AmirsoyAddSkiPassCardArgs(null, null, null)
    val Add5CardFlow = AmirsoyAddSkiPassCardArgs(null, null, null)
}

/** The recipient that the cards list was opened for (the main screen passes it first). */
val AmirsoySkiPassCardsListArgs.recipientId: Long get() = cardId

/** The cards list's store: the user's actions in, the list's state and navigation out. */
interface SkiPassCardsListStore : Store3<SkiPassCardsIntent, SkiPassCardsListState, ScreenLabel>

typealias SkiPassCardsIntent = CardsScreenAction
typealias ScreenLabel = NavigationAction
typealias SkiPassCardsExecutor = SkiPassCardsCache
typealias SkiPassCardsObserver = SkiPassCardsAnalytics

/** The cards list's state: the request's state and the rows of the cards. */
data class SkiPassCardsListState(
    val requestState: SkiPassCardsRequestState?,
    val recipientId: Long,
    val recipientLogo: String,
    val items: List<ListItemPayload>,
)

/** The list before anything is loaded. */
val InitialItems: List<ListItemPayload> = emptyList()

/** The actions the store starts with. */
sealed interface StoreAction {
    data object Init : StoreAction
}

/** The request's states are the store's messages: a loaded one brings the rows. */
class SkiPassCardsReducer : Reducer<SkiPassCardsListState, SkiPassCardsRequestState> {
    override fun reduce(state: SkiPassCardsListState, message: SkiPassCardsRequestState) = when (message) {
        is SkiPassCardsRequestState.LoadedRequest -> state.copy(requestState = message, items = message.paymentItems)
        SkiPassCardsRequestState.EmptyRequest -> state.copy(requestState = message, items = emptyList())
        else -> state.copy(requestState = message)
    }
}

/**
 * The cards list's executor: loads the user's cards from the bank's service on start and on
 * reload; a chosen card opens its details, the add button the actions dialog, a chosen action the
 * add or issue screen.
 */
class SkiPassCardsCache(
    private val preferences: SharedPreferences,
    private val api: SkiPassCardsApi,
    private val args: AmirsoySkiPassCardsListArgs,
) : MviStore<SkiPassCardsIntent, StoreAction, SkiPassCardsListState, SkiPassCardsRequestState, ScreenLabel> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<SkiPassCardsListState, SkiPassCardsRequestState, StoreAction, ScreenLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<SkiPassCardsListState, SkiPassCardsRequestState, StoreAction, ScreenLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: StoreAction) = load()

    private fun load() {
        observer?.onMessage(SkiPassCardsRequestState.LoadingRequest)
        scope.launch {
            val result = runCatching { api.getCards().toResult().getOrThrow() }
            observer?.onMessage(
                result.fold(
                    { cards ->
                        if (cards.isEmpty()) SkiPassCardsRequestState.EmptyRequest
                        else SkiPassCardsRequestState.LoadedRequest(ArrayList(cards.map { it.toListItem() }))
                    },
                    { SkiPassCardsRequestState.FailedRequest },
                ),
            )
        }
    }

    override fun accept(intent: SkiPassCardsIntent) {
        val observer = observer ?: return
        when (intent) {
            CardsScreenAction.ExitScreen -> observer.onLabel(NavigationAction.Exit)
            CardsScreenAction.OnAddButtonClick -> observer.onLabel(NavigationAction.ShowSkiPassActionsDialog)
            CardsScreenAction.ReloadSkiPassCards -> load()
            // Sent on each return to the list: the cards that a screen opened from here added are shown
            CardsScreenAction.TrackScreenView -> load()
            is CardsScreenAction.CardSelected -> observer.onLabel(
                NavigationAction.SkiPassCardDetailsAction(
                    AmirsoySkiPassCardDetailsArgs(
                        intent.cardId, intent.cardNumber, intent.brand, args.balance, args.cardType,
                        observer.state.recipientId, observer.state.recipientLogo,
                    ),
                ),
            )
            is CardsScreenAction.ActionClick -> observer.onLabel(
                when (intent.action) {
                    SkiPassType.Card -> NavigationAction.AddSkiPassCardAction(AmirsoyAddSkiPassCardArgs(args.cardType, null, args.balance))
                    SkiPassType.Voucher -> NavigationAction.IssueVoucherAction(AmirsoyIssueVoucherArgs(args.cardType, null, args.balance ?: 0))
                },
            )
        }
    }
}

/** The cards list's analytics: the screen's views are sent as events. */
class SkiPassCardsAnalytics(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoySkiPassCardsListArgs,
) : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        if (intent == CardsScreenAction.TrackScreenView) analyticsManager.track("skicards_view")
    }
}

/** The cards list's views: the header and the cards. */
class AmirsoySkiPassCardsListFragmentBinding(
    val root: View,
    val pageHeader: PageHeader,
    val rvTickets: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
) {
    companion object {
        fun bind(view: View) = AmirsoySkiPassCardsListFragmentBinding(
            view,
            view.requireViewById<PageHeader>(R.id.page_header),
            view.requireViewById<RecyclerView>(R.id.rv_tickets),
            view.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh),
        )
    }
}

/** The cards list: a row click chooses the card, a pull reloads them. */
class CardsListAdapterBinder(
    rvTickets: RecyclerView,
    onItemClickListener: (SavedPaymentListItem) -> Unit,
    val onRetryClickListener: () -> Unit,
    onSwipeRefreshListener: () -> Unit,
) {
    private val list = ListBinder3(rvTickets, onItemClickListener)
    val adapter: CompositeAdapter get() = list.adapter
    private val swipe = rvTickets.parent as? SwipeRefreshLayout

    init {
        rvTickets.layoutManager = LinearLayoutManager(rvTickets.context)
        swipe?.setOnRefreshListener(onSwipeRefreshListener)
    }

    fun setRefreshing(refreshing: Boolean) {
        swipe?.isRefreshing = refreshing
    }
}

/** Hands each state of the cards list to the parts that draw it. */
class SkiPassCardsListRenderer {
    val binders: MutableList<ValueListener<SkiPassCardsListState>> = mutableListOf()

    fun render(state: SkiPassCardsListState) = binders.forEach { it.accept(state) }
}

/** Passes the cards to the list when they change, and shows a load in progress. */
class CardsListStateBinder(private val binder: CardsListAdapterBinder) : ValueListener<SkiPassCardsListState> {
    private var items: List<ListItemPayload>? = null

    override fun accept(state: SkiPassCardsListState) {
        binder.setRefreshing(state.requestState == SkiPassCardsRequestState.LoadingRequest)
        if (items != state.items) {
            items = state.items
            binder.adapter.submitItems(state.items)
        }
    }
}

/** What the cards list does on the store's navigation events. */
sealed interface NavigationEffectCommand {
    data object Exit : NavigationEffectCommand
    class AddSkiPassCard(val args: AmirsoyAddSkiPassCardArgs) : NavigationEffectCommand
    class SkiPassCardDetails(val args: AmirsoySkiPassCardDetailsArgs) : NavigationEffectCommand
    data object ShowSkiPassActionsDialog : NavigationEffectCommand
    class IssueVoucher(val args: AmirsoyIssueVoucherArgs) : NavigationEffectCommand
}

/** A screen's store kept across view re-creation, made by [getter] once the fragment reaches [lifecycleState]. */
inline fun <reified S : Any> Fragment.storeHolder(lifecycleState: Lifecycle.State, noinline getter: () -> S) =
    StoreLazyDelegate(this, S::class.java.name, lifecycleState, getter)

typealias StoreHolder<S> = StoreLazyDelegate<S>

/** The screen's arguments, kept in its bundle under their class's name. */
inline fun <reified T : Parcelable> Bundle.argument(): T = requireNotNull(getParcelableCompat<T>())

/** The results that a screen gets back: that a screen it opened was dismissed. */
val BaseFragment4.navResults: ResultLoader<NavResult> get() = createDismissListener()

/** Collects this flow while [lifecycleOwner] is started, under the names the Amirsoy screens use. */
fun <T> Flow<T>.bindTo(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) =
    observeFlow(this, lifecycleOwner, action)
