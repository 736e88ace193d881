package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.core.network.model.details.LocalizedMessageResponse
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs
import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant

// What the my-home merchant search (MyHomeSearchMerchantFragment, its component, MyHomeMerchantsStore,
// SearchScreenContent, MerchantSearchRepository) names and no file holds, written from their calls:
// the search's store contract, its executors, the recipient service with its answers and mapper,
// and the screen's few UI pieces.

// The search's store.

/** The search screen's state: the query, what the screen shows, the recent merchants and the results. */
data class MerchantListState(
    val query: String = "",
    val status: SearchStatus = SearchStatus.LOADING_RECENT_ITEMS,
    val historyItems: List<Merchant> = emptyList(),
    val resultItems: List<Merchant> = emptyList(),
) {
    val screenStatus: SearchStatus get() = status
}

typealias SearchScreenState = MerchantListState

typealias MerchantsStoreState = MerchantListState

/** The search's intents are the search screen's (see [SearchIntent]). */
typealias MerchantsIntent = SearchIntent

/** What the search's bootstrapper sends when the store starts. */
sealed interface MerchantsAction {
    data object Init : MerchantsAction

    data object Load : MerchantsAction
}

/** What the search tells its fragment. */
sealed interface MerchantEffect {
    data object Dismiss : MerchantEffect

    data object Refresh : MerchantEffect

    class Search(val query: String) : MerchantEffect

    /** A merchant was chosen (the first commit's fragment has no case for it). */
    class OpenMerchant(val merchant: Merchant) : MerchantEffect
}

typealias MerchantsLabel = MerchantEffect

/** The search's store, as its fragment and component see it. */
internal interface MerchantsStore : Store3<MerchantsIntent, MerchantsStoreState, MerchantsLabel>

/** The store's state, for the screen to collect. */
fun <S : Any> Store3<*, S, *>.stateHolder(): StateFlow<S> = states

/** The store's labels, for the screen to collect. */
fun <L : Any> Store3<*, *, L>.flow(): Flow<L> = labels

/** The store made over the component's executors (any object the registry holds is one of them). */
@Suppress("UNCHECKED_CAST")
internal fun MyHomeMerchantsStore(registry: Set<Any>, router: ContentSlot, eventTracker: AnalyticsEventTracker3) =
    MyHomeMerchantsStore(
        executors = registry as Set<MviStore<MerchantsIntent, MerchantsAction, MerchantsStoreState, SearchState, MerchantsLabel>>,
        storeFactory = router,
        observer = eventTracker,
    )

/** [StoreFactory.createStore] under the names that the search's store gives. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> store(
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>?,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    reducer: Reducer<State, Message>,
    observers: Set<AnalyticsHandler>,
    storeFactory: StoreFactory,
): Store3<Intent, State, Label> = storeFactory.createStore(true, initialState, bootstrapper, executorFactory, observers, reducer)

/** Puts each search message into the screen's state. */
internal class MerchantsReducer : Reducer<MerchantListState, SearchState> {
    override fun reduce(state: MerchantListState, message: SearchState): MerchantListState = when (message) {
        SearchState.RecentRequestLoading -> state.copy(status = SearchStatus.LOADING_RECENT_ITEMS)
        is SearchState.UpdateRecentItems -> state.copy(historyItems = message.items, status = message.newScreenState)
        SearchState.SearchRequestLoading -> state.copy(status = SearchStatus.LOADING_SEARCH_QUERY)
        SearchState.SearchRequestError -> state.copy(status = SearchStatus.NETWORK_ERROR)
        is SearchState.SearchResultEmpty -> state.copy(status = SearchStatus.EMPTY_SEARCH_RESULT, resultItems = emptyList())
        is SearchState.SetIdleState -> state.copy(status = SearchStatus.IDLE, resultItems = message.items)
        is SearchState.UpdateQuery -> state.copy(query = message.query)
    }
}

/** The base of the search's executors: the store they serve and a scope on the main thread. */
internal abstract class SearchStoreExecutor :
    MviStore<MerchantsIntent, MerchantsAction, MerchantsStoreState, SearchState, MerchantsLabel> {

    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<MerchantsStoreState, SearchState, MerchantsAction, MerchantsLabel>

    override fun subscribe(observer: MviStore.StoreObserver<MerchantsStoreState, SearchState, MerchantsAction, MerchantsLabel>) {
        store = observer
    }

    override fun accept(intent: MerchantsIntent) = Unit

    override fun dispatch(action: MerchantsAction) = Unit

    override fun dispose() = scope.cancel()

    fun dispatch(message: SearchState) = store.onMessage(message)

    fun currentState(): MerchantsStoreState = store.state

    fun publish(label: MerchantsLabel) = store.onLabel(label)
}

/** Loads the recent merchants when the store starts, and again on the error view's retry. */
internal class RecentItemsExecutor(val merchantRepository: MerchantSearchRepository) : SearchStoreExecutor() {
    override fun dispatch(action: MerchantsAction) {
        if (action == MerchantsAction.Init) scope.launch { loadRecentItems() }
    }

    override fun accept(intent: MerchantsIntent) {
        if (intent == SearchIntent.Init && currentState().status == SearchStatus.NETWORK_ERROR) {
            scope.launch { loadRecentItems() }
        }
    }
}

internal typealias MyHomeMerchantSearchMapper = RecentItemsExecutor

/**
 * Searches as the query is typed: each change is put into the state at once, cancels a search
 * under way and is searched for after 500 ms without a change; an empty query shows the recent
 * merchants again.
 */
internal class SearchExecutor(
    val repository: MerchantSearchRepository,
    private val args: MyHomeSearchMerchantArgs,
) : SearchStoreExecutor() {

    private val query = MutableStateFlow("")
    var searchJob: Job? = null

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override fun dispatch(action: MerchantsAction) {
        if (action != MerchantsAction.Load) return
        val observeQuery = ObserveSearchQueryCoroutine(this)
        query.drop(1)
            .onEach { observeQuery(it) }
            .debounce(500L)
            .mapLatest { text ->
                if (text.isEmpty()) {
                    SearchState.SetIdleState(emptyList())
                } else {
                    dispatch(SearchState.SearchRequestLoading)
                    mapResult(repository.searchMerchant(text))
                }
            }
            .onEach { handleSearchState(it) }
            .launchIn(scope)
    }

    override fun accept(intent: MerchantsIntent) {
        when (intent) {
            is SearchIntent.QueryChanged -> {
                dispatch(SearchState.UpdateQuery(intent.query))
                query.value = intent.query.trim()
            }

            SearchIntent.ClearQuery -> {
                dispatch(SearchState.UpdateQuery(""))
                query.value = ""
            }

            else -> Unit
        }
    }

    fun handleSearchState(state: SearchState) = dispatch(state)

    /** A failure is an error, no merchants an empty result for the query, else the merchants. */
    fun mapResult(result: Result<List<Merchant>>): SearchState {
        val merchants = result.getOrNull() ?: return SearchState.SearchRequestError
        return if (merchants.isEmpty()) SearchState.SearchResultEmpty(args.scope, currentState().query) else SearchState.SetIdleState(merchants)
    }
}

internal typealias MyHomeSearchMerchantViewModel = SearchExecutor

/** Back closes the search. */
internal class SearchIntentHandler : SearchStoreExecutor() {
    override fun accept(intent: MerchantsIntent) {
        if (intent == SearchIntent.BackIntent) publish(MerchantEffect.Dismiss)
    }
}

/** A merchant's click is told to the screen. */
internal class CardIntentHandler : SearchStoreExecutor() {
    override fun accept(intent: MerchantsIntent) {
        if (intent is SearchIntent.MerchantClicked) publish(MerchantEffect.OpenMerchant(intent.merchant))
    }
}

// The search's component and deps.

/** What the my-home flow gives the search. */
interface MyHomeSearchMerchantDependencies : BaseComponent {
    fun getRouter(): ContentSlot

    fun getRepository(): AnalyticsManager

    fun getRetrofit(): Retrofit

    fun getAnalytics(): LanguageManager

    fun getStateHolder(): MerchantRepository
}

/**
 * The deps' side of the search: the first commit's fragment tells it of a refresh and of each
 * search; the search's own repository ([MerchantSearchRepository]) and the my-home flow keep
 * nothing of them (the store sends neither label).
 */
interface MerchantRepository {
    fun refresh() = Unit

    fun search(query: String, categoryId: Long?) = Unit
}

/** The search's component, as its fragment sees it. */
internal interface SearchMerchantComponent {
    fun getRouter(): ContentSlot

    fun getPreferences(): AnalyticsManager

    fun getRetrofit(): Retrofit

    fun getHttpClient(): LanguageManager

    fun getMerchantRepository(): MerchantRepository

    fun createFeature(): MyHomeMerchantsStore
}

internal val SearchMerchantComponent.merchantRepository: MerchantRepository get() = getMerchantRepository()

/** The fragment's deps holder: see [DepsLazy]. */
typealias AppBarLayoutBehavior<T> = DepsLazy<T>

typealias DependenciesLookup = DepsLookup

fun ClassMessages.message(type: Class<*>, message: String): String = format(type, message)

internal typealias MyHomeMerchantSearchRepository = MerchantSearchRepository

typealias MyHomeMerchantSearchService = RecipientService

typealias MyHomeRecipientResponseMapper = RecipientResponseMapper

// The recipient service.

/** The payment service's recipients: the user's recent ones, and a search by name, in all or in a category. */
interface RecipientService {
    @GET("services/category-ms/api/v1/recipients/recent")
    suspend fun getRecentRecipients(): Result<RecentRecipientsResponse>

    @GET("services/category-ms/api/v1/recipients/search")
    suspend fun searchRecipients(
        @Query("search") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Result<RecipientSearchResponse>

    @GET("services/category-ms/api/v1/recipients/category/{categoryId}/search")
    suspend fun searchRecipientsInCategory(
        @Path("categoryId") categoryId: Long,
        @Query("search") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Result<RecipientSearchResponse>
}

class RecentRecipientsResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: List<RecentRecipientResponse>? = null,
)

class RecentRecipientResponse(@SerializedName("recipient") val recipient: SearchRecipientResponse? = null)

class RecipientSearchResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: RecipientSearchPage? = null,
)

class RecipientSearchPage(@SerializedName("items") val items: List<SearchRecipientResponse>? = null)

/** A recipient as the search gets it: its names in each language, its category's, its logo and cashback. */
class SearchRecipientResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: LocalizedMessageResponse? = null,
    @SerializedName("categoryName") val categoryName: LocalizedMessageResponse? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("cashback") val cashback: Double? = null,
)

/** A recipient as a merchant of the search, named in the app's language; none without an id or a name. */
class RecipientResponseMapper(private val languageManager: LanguageManager) {
    fun map(response: SearchRecipientResponse): Merchant? {
        val language = languageManager.getLocale().language
        val id = response.id ?: return null
        val name = response.name?.get(language) ?: return null
        return Merchant(id, name, response.categoryName?.get(language), response.logo, response.cashback)
    }
}

// The screen's pieces.

/** What the search screen keeps across recompositions: the search field's focus. */
internal class ListStateHandle {
    val focusRequester = FocusRequester()

    fun clear() {
        focusRequester.freeFocus()
    }
}

/** The sheet that hosts the search, where one does. */
interface SearchBottomSheet {
    fun show()
}

val LocalBottomSheet = staticCompositionLocalOf<SearchBottomSheet?> { null }

@Composable
internal fun SearchScreenContent(
    uiState: MerchantListState,
    listState: ListStateHandle,
    onAction: (SearchIntent) -> Unit,
) = SearchScreenContent(uiState, listState.focusRequester, onAction)

@Composable
internal fun MerchantSearchResults(state: MerchantListState, onMerchantClick: (Merchant) -> Unit) =
    MerchantSearchContent(state, onMerchantClick)

@Composable
fun RecentItemsPlaceholder() = PlaceholderRow()

@Composable
fun SearchResultsPlaceholder() = PlaceholderRow()

@Composable
fun SearchNotFoundScreen() = NotFoundContent()

@Composable
operator fun ErrorView.invoke(modifier: Modifier = Modifier, onRetryClick: () -> Unit) =
    showErrorState(modifier, onRetryClick)

@Composable
fun ModelText(@androidx.annotation.StringRes textRes: Int, modifier: Modifier = Modifier, style: TextStyle) =
    ModelText(textRes, style, AppTheme.colors.textPrimary, modifier)

/** A status section: [StatusView]'s texts and icon, with a button under them when the state names one. */
object ModelSection {
    @Composable
    fun ModelSectionContent(state: StatusUiState, modifier: Modifier = Modifier, onRetryClick: () -> Unit = {}) {
        val button = (state as? StatusUiState.CustomState)?.hint
        if (state !is StatusUiState.CustomState || button == null) return StatusView(state, modifier)
        Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            StatusView(StatusUiState.CustomState(state.title, state.subtitle, null, state.icon))
            Button(onClick = onRetryClick) { Text(stringResource(button)) }
        }
    }
}

@Composable
fun ModelSectionContent(modelSectionState: StatusUiState, modifier: Modifier = Modifier) =
    ModelSection.ModelSectionContent(modelSectionState, modifier)

fun CustomState(
    @androidx.annotation.StringRes title: Int,
    @androidx.annotation.StringRes subTitle: Int?,
    @androidx.annotation.StringRes buttonText: Int?,
    drawable: IconValue?,
) = StatusUiState.CustomState(title, subTitle, buttonText, drawable)

/** A search field's trailing icon. */
sealed interface TextFieldIcons {
    class Custom(val value: IconValue, val onClick: () -> Unit, val isClickable: Boolean) : TextFieldIcons
}

/** What a tap on a header's input does. */
sealed interface HeaderInputAction {
    class Click(val onClick: () -> Unit) : HeaderInputAction
}

/** A page header of the given type; a search field's focus counts as a tap on it. */
@Composable
fun PageHeaderComponent(type: PageHeaderType, modifier: Modifier = Modifier, inputAction: HeaderInputAction? = null) {
    val onFocus = (inputAction as? HeaderInputAction.Click)?.onClick
    type.render(modifier.onFocusChanged { if (it.isFocused) onFocus?.invoke() })
}

/** A search field ([PageHeaderType.SearchField]): the query, its hint and a trailing icon. */
@Composable
fun SearchFieldInput(
    value: String,
    onValueChange: (String) -> Unit,
    @androidx.annotation.StringRes hint: Int,
    trailingIcon: TextFieldIcons.Custom?,
    modifier: Modifier,
) = OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(hint)) },
        trailingIcon = trailingIcon?.let { icon ->
            {
                Box(
                    if (icon.isClickable) Modifier.clickableNoRipple(icon.onClick) else Modifier,
                ) { IconImage(icon.value) }
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    )

private fun Modifier.clickableNoRipple(onClick: () -> Unit) = clickable(onClick = onClick)

/** A shimmer placeholder's box. */
@Composable
fun VerticalBox(modifier: Modifier) = Box(modifier)

/** The colours, where a composable reads them as a call. */
operator fun AppColors.invoke(): AppColors = this

/** The analytics events of a search that found nothing, by where it was made. */
enum class SearchErrorEvent(val value: String) {
    CATEGORIES_SEARCH_ERROR("Categories_search_error"),
    MERCHANTS_SEARCH_ERROR("Category_payments_search_error"),
}
