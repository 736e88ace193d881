package uz.myid.android.sdk

import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Path
import uz.anormobile.retail.R
import uz.gallenex.feature.payments.data.model.item.RecipientListItemId
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs
import uz.gallenex.feature.payments.search.data.model.Recipient

/**
 * The payments search store (PaymentsSearchFragment names it ExecutorContract): it takes the
 * screen's [ScreenEvent]s (internal to the module, so the public store takes them as Any), holds a
 * [PaymentsSearchState] and publishes the screen's events ([PaymentsSearchLabel], [NavigationEvent]).
 */
interface PaymentsSearchStore : Store3<Any, PaymentsSearchState, Marker27>

/** What the search tells its screen (the fragment reads it as its SearchState). */
sealed interface PaymentsSearchLabel : Marker27 {
    data object Dismiss : PaymentsSearchLabel

    /** [note] is the search's entry point, handed on with the recipient. */
    class RecipientSelected(val recipient: Recipient, val note: String?) : PaymentsSearchLabel
}

/** The store's labels are already the screen's own events. */
fun Marker27.toUiEvent(): Marker27 = this

/** The store of this fragment, made by [create] on first use and kept across configuration changes. */
fun <T : Store3<*, *, *>> Fragment.bindStore(state: Lifecycle.State, create: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { StoreHolder(this, javaClass.name + ".store", state, create).get() }

/** The recent and found recipients merged by id (found ones win). */
internal fun <K, V> Map<K, V>.combine(other: Map<K, V>): LinkedHashMap<K, V> =
    LinkedHashMap(this).apply { putAll(other) }

/** The category service's search of recipients by name. */
internal interface PaymentsSearchApi {
    @GET("services/category-ms/api/v1/recipient/name/{query}")
    suspend fun searchByName(@Path("query") query: String): List<ParentRecipientResponse>
}

/** The recipients picked from the search in this run of the app, most recent first. */
internal object PaymentsSearchRecents {
    private val recipients = ArrayList<Recipient>()

    fun all(): List<Recipient> = synchronized(recipients) { recipients.toList() }

    fun add(recipient: Recipient) = synchronized(recipients) {
        recipients.removeAll { it.id == recipient.id }
        recipients.add(0, recipient)
    }
}

/** The payments search screen's component (the fragment names it PaymentSearchComponent). */
internal class PaymentsSearchScreenComponent(
    private val args: PaymentSearchArgs,
    private val deps: PaymentSearchDeps,
) {
    fun store(): PaymentsSearchStore = object : PaymentsSearchStore,
        Store3<Any, PaymentsSearchState, Marker27> by StoreFactory.createStore(
            initialState = PaymentsSearchState(
                recentRecipientTextHeaderListItem = TextHeaderListItem("recent", null),
                recentRecipientMerchantListItems = emptyList(),
                recentRecipientsMap = emptyMap(),
                searchQuery = null,
                searchRecipientTextHeaderListItem = TextHeaderListItem("search", null),
                searchRecipientMerchantListItems = emptyList(),
                searchRecipientsMap = emptyMap(),
                searchRequestState = PaymentsSearchState.SearchRequestState.Idle,
                entryPoint = args.entryPoint,
            ),
            executorFactory = {
                PaymentsSearchExecutor(
                    deps.getRetrofit().create(PaymentsSearchApi::class.java),
                    deps.getAnalytics(),
                    deps.getLanguageManager(),
                    deps.getDispatcher(),
                )
            },
            reducer = PaymentsSearchStateReducer,
        ) {}

    companion object {
        fun create(args: PaymentSearchArgs, deps: PaymentSearchDeps) = PaymentsSearchScreenComponent(args, deps)
    }
}

/** The executor's messages are the next states. */
internal object PaymentsSearchStateReducer : Reducer<PaymentsSearchState, PaymentsSearchState> {
    override fun reduce(state: PaymentsSearchState, message: PaymentsSearchState) = message
}

/**
 * Shows the recent recipients, searches by name 300 ms after the query stops changing (a new query
 * cancels the running one), and hands the picked recipient to the screen, keeping it as recent.
 */
internal class PaymentsSearchExecutor(
    private val api: PaymentsSearchApi,
    private val analytics: AnalyticsManager,
    private val languageManager: LanguageManager,
    private val dispatchers: CoroutineDispatchers,
) : MviStore<Any, Nothing, PaymentsSearchState, PaymentsSearchState, Marker27> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<PaymentsSearchState, PaymentsSearchState, Nothing, Marker27>? = null
    private var searchJob: Job? = null

    override fun subscribe(observer: MviStore.StoreObserver<PaymentsSearchState, PaymentsSearchState, Nothing, Marker27>) {
        this.observer = observer
        loadRecents()
        observer.onLabel(NavigationEvent.Opened)
    }

    override fun dispatch(action: Nothing) = Unit

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun accept(intent: Any) {
        val observer = observer ?: return
        when (intent) {
            ScreenEvent.Refresh -> loadRecents()
            // The search's view event (PaySearchScreenEvent's name and screen; that file is another version's).
            ScreenEvent.TrackScreenView -> analytics.track(object : AnalyticsEvent2("paysearch_view", "Paysearch") {})
            is ScreenEvent.SearchQueryChanged -> search(intent.searchQuery.trim())
            is ScreenEvent.ItemSelected -> {
                val id = (intent.item.id as? RecipientListItemId)?.id ?: return
                val state = observer.state
                val recipient = state.allRecipientsMap[id] ?: return
                PaymentsSearchRecents.add(recipient)
                observer.onLabel(NavigationEvent.Closed)
                observer.onLabel(PaymentsSearchLabel.RecipientSelected(recipient, state.entryPoint))
                loadRecents()
            }
            ScreenEvent.Dismiss -> {
                observer.onLabel(NavigationEvent.Closed)
                observer.onLabel(PaymentsSearchLabel.Dismiss)
            }
            else -> Unit
        }
    }

    private fun loadRecents() {
        val observer = observer ?: return
        val recents = PaymentsSearchRecents.all()
        observer.onMessage(
            observer.state.copy(
                recentRecipientMerchantListItems = recents.map { it.toListItem() },
                recentRecipientsMap = recents.associateBy { it.id },
            )
        )
    }

    private fun search(query: String) {
        val observer = observer ?: return
        searchJob?.cancel()
        if (query.isBlank()) {
            observer.onMessage(
                observer.state.copy(
                    searchQuery = null,
                    searchRecipientMerchantListItems = emptyList(),
                    searchRecipientsMap = emptyMap(),
                    searchRequestState = PaymentsSearchState.SearchRequestState.Idle,
                )
            )
            return
        }
        observer.onMessage(
            observer.state.copy(
                searchQuery = query,
                searchRequestState = PaymentsSearchState.SearchRequestState.Searching(query),
            )
        )
        searchJob = scope.launch {
            delay(300)
            val result = runCatching {
                withContext(dispatchers.io) { api.searchByName(query).map { it.toRecipient() } }
            }
            ensureActive()
            val current = this@PaymentsSearchExecutor.observer ?: return@launch
            val recipients = result.getOrNull()
            current.onMessage(
                current.state.copy(
                    searchRecipientMerchantListItems = recipients.orEmpty().map { it.toListItem() },
                    searchRecipientsMap = recipients.orEmpty().associateBy { it.id },
                    searchRequestState = if (recipients == null) {
                        PaymentsSearchState.SearchRequestState.Error
                    } else {
                        PaymentsSearchState.SearchRequestState.Success
                    },
                )
            )
        }
    }

    private fun Recipient.toListItem(): RecipientListItem2 {
        val language = languageManager.getLocale().language
        return RecipientListItem2(
            id = RecipientListItemId(id),
            title = name?.get(language).orEmpty(),
            subtitle = categoryName?.get(language) ?: description?.get(language),
            imageUrl = logoUrl,
            cashbackPercentage = percentage,
            installmentBadgeVisible = isInstallmentOrDefault,
        )
    }
}

/** Hands each state to the listeners (the fragment's holder renders with it). */
fun ModelObserverList4.render(state: PaymentsSearchState) = accept(state)

/** Shows the recipient rows of the state (recent ones while idle, else the found ones). */
class PaymentsSearchListBinder(private val binder: MerchantListBinder) : ValueListener<PaymentsSearchState> {
    private var lastItems: List<Any>? = null

    override fun accept(state: PaymentsSearchState) {
        val items = state.combinedItems.filterIsInstance<RecipientListItem2>()
        if (items != lastItems) {
            lastItems = items
            binder.adapter.submitItems(items)
        }
    }
}

/** Shows the views of the search's request state (see [PaymentsSearchStateView]). */
class PaymentsSearchStateBinder(private val stateView: PaymentsSearchStateView) : ValueListener<PaymentsSearchState> {
    override fun accept(state: PaymentsSearchState) {
        val request = state.searchRequestState
        stateView.setState(
            when {
                request is PaymentsSearchState.SearchRequestState.Searching -> PaymentsSearchStateView.ViewState.LOADING
                request == PaymentsSearchState.SearchRequestState.Idle -> PaymentsSearchStateView.ViewState.IDLE
                state.combinedItems.isEmpty() -> PaymentsSearchStateView.ViewState.EMPTY
                else -> PaymentsSearchStateView.ViewState.SUCCEEDED
            }
        )
        if (stateView.state == PaymentsSearchStateView.ViewState.EMPTY) {
            // A "not found" heading line, then the query on its own line in a larger style.
            val tvNotFound = stateView.viewBinding.tvNotFound
            tvNotFound.text = buildSpannedString {
                inSpans(TextAppearanceSpan(tvNotFound.context, R.style.Typography_Heading_Medium)) {
                    appendLine(tvNotFound.context.getString(R.string.payments_search_not_found_message))
                }
                inSpans(TextAppearanceSpan(tvNotFound.context, R.style.Typography_Heading_Large)) {
                    append(state.searchQuery.orEmpty())
                }
            }
        }
    }
}

/** The search screen's views per state: each state shows its own views and hides the others. */
class PaymentsSearchStateView(val viewBinding: SearchScreenBinding) {
    enum class ViewState { EMPTY, IDLE, LOADING, SUCCEEDED }

    private val views: Map<ViewState, List<View>> = mapOf(
        ViewState.EMPTY to listOf(viewBinding.tvNotFound, viewBinding.icNotFound, viewBinding.icClear),
        ViewState.IDLE to listOf(viewBinding.icSearch, viewBinding.rv),
        ViewState.LOADING to listOf(viewBinding.loading, viewBinding.icClear),
        ViewState.SUCCEEDED to listOf(viewBinding.icClear, viewBinding.rv),
    )

    var state: ViewState? = null
        private set

    fun setState(newState: ViewState) {
        if (state == newState) return
        state = newState
        val shown = views.getValue(newState)
        views.values.flatten().distinct().forEach { it.visibility = if (it in shown) View.VISIBLE else View.GONE }
    }
}
