/*
 * Serves the parent-recipient screen: its deps, the category service API, a repository, analytics
 * and a view model with its UI state, plus Compose pieces. The view model loads the parent on
 * creation. Once that succeeds it loads the children, reduces each result into a StateFlow, and
 * keeps an id-to-recipient map so a tapped row id can be resolved back to a Recipient. Search
 * input is debounced, and each new query cancels the running children request. Chosen recipients
 * and exits go out through a channel as TransferAction2 events.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uz.anormobile.retail.R
import uz.gallenex.common.shared.model.locale.LocaleData
import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.parent.recipient.data.model.item.MerchantListWrapper
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.RecipientCategoryInfo
import uz.gallenex.feature.payments.data.model.RecipientInfo
import uz.gallenex.feature.payments.data.model.RecipientLocationInfo

// What the parent-recipient screen (ParentRecipientFragment2, ParentRecipientComponent) calls and
// no file held: a parent recipient (a payee with branches) and the list of its child recipients.

/** What the parent-recipient screen needs from its host. */
interface ParentRecipientDeps : BaseComponent {
    /**
     * The names stand as the screen calls them: parentRecipientHostDeps supplies the analytics
     * manager through httpClient and the language through preferences.
     */
    fun httpClient(): AnalyticsManager
    fun retrofit(): Retrofit
    fun preferences(): LanguageManager
    fun tokenStorage(): DeviceSession
}

/** The screen's component: its host's deps, and the view model it builds from them. */
interface ParentRecipientDependencies : ParentRecipientDeps {
    /**
     * The component that creates the view model from the deps above.
     */
    fun createViewModel(): ParentRecipientViewModel
}

typealias ParentRecipientComponentImpl = ParentRecipientComponent

/** The screen's deps from the app: its analytics, network, language and session (see ParentRecipientFragment). */
fun parentRecipientHostDeps(activity: android.app.Activity): ParentRecipientDeps = object : ParentRecipientDeps {
    // Looked up once for each deps object, from the application context so that no activity is
    // held.
    private val graph = ActivityComponentImpl.AppGraph.get(activity.applicationContext)

    override fun httpClient(): AnalyticsManager = AppContainer.getContainer().analytics()

    override fun retrofit(): Retrofit = graph.retrofit

    // getLocale reads AppLanguage.appLang on every call, so a later language change shows on the
    // next read.
    override fun preferences(): LanguageManager = object : LanguageManager {
        override fun getLocale(): java.util.Locale = java.util.Locale(AppLanguage.appLang)
    }

    override fun tokenStorage(): DeviceSession = graph.session
}

/** Dagger's null checks of what a component and a provider hand on. */
object ComponentChecks {
    /**
     * Dagger's precondition throws NullPointerException when a provider returns null and otherwise
     * hands the value back.
     */
    fun <T> checkFromProvides(value: T): T = dagger.internal.Preconditions.checkNotNullFromProvides(value)

    fun <T> checkFromComponent(value: T): T = dagger.internal.Preconditions.checkNotNullFromComponent(value)
}

/** The bank's category service: a recipient, and the recipients under a parent recipient. */
interface ParentRecipientApi {
    /**
     * The recipient's id goes into the path.
     */
    @GET("/services/category-ms/api/v1/recipient/{id}")
    suspend fun getRecipient(@Path("id") id: Long): ParentRecipientResponse

    @GET("/services/category-ms/api/v1/recipient/{parentId}/children")
    suspend fun getChildRecipients(
        @Path("parentId") parentId: Long,
        @Query("search") search: String?,
    ): List<ParentRecipientResponse>
}

/** A recipient as the category service sends it; localized texts are maps of language to text. */
data class ParentRecipientResponse(
    val id: Long,
    val parentId: Long? = null,
    val categoryId: Long? = null,
    val name: Map<String, String>? = null,
    val categoryName: Map<String, String>? = null,
    val description: Map<String, String>? = null,
    val workTime: Map<String, String>? = null,
    val logo: String? = null,
    val phone: String? = null,
    val isParent: Boolean? = null,
    val isInstallment: Boolean? = null,
    val percentage: Double? = null,
) {
    /**
     * Builds a fixed snapshot of the response. Location, info, category and distance are always
     * null, the logo serves as both URL and file name, and a null flag counts as false.
     */
    fun toRecipient(): Recipient {
        val response = this
        return object : Recipient {
            override val id: Long = response.id
            override val name: LocaleData? = response.name.toLocaleData()
            override val categoryId: Long? = response.categoryId
            override val categoryName: LocaleData? = response.categoryName.toLocaleData()
            override val description: LocaleData? = response.description.toLocaleData()
            override val workTime: LocaleData? = response.workTime.toLocaleData()
            override val logoUrl: String? = response.logo
            override val logoFileName: String? = response.logo
            override val isParentOrDefault: Boolean = response.isParent == true
            override val phone: String? = response.phone
            override val locationInfo: RecipientLocationInfo? = null
            override val recipientInfo: RecipientInfo? = null
            override val categoryInfo: RecipientCategoryInfo? = null
            override val distance: Long? = null
            override val percentage: Double? = response.percentage
            override val isInstallmentOrDefault: Boolean = response.isInstallment == true
            override val parentId: Long? = response.parentId
        }
    }

    /**
     * Reads only the "en", "ru" and "uz" keys; a null map gives null, and a missing key leaves
     * that language null.
     */
    private fun Map<String, String>?.toLocaleData(): LocaleData? =
        this?.let { LocaleData(english = it["en"], russian = it["ru"], uzbek = it["uz"]) }
}

/** Loads the parent recipient and its children; texts are read in the app's language. */
class ParentRecipientRepository(
    private val api: ParentRecipientApi,
    cardRepository: DeviceSession,
    private val preferencesRepository: LanguageManager,
) {
    /**
     * Read on every access, so texts follow the current app language.
     */
    val language: String get() = preferencesRepository.getLocale().language

    /**
     * Any thrown error comes back as a failed Result.
     */
    suspend fun getRecipient(id: Long): Result<Recipient> = runCatching { api.getRecipient(id).toRecipient() }

    /**
     * A blank query is sent as null, which means no search. Cancellation is thrown again, so a
     * search cancelled by a newer one ends quietly instead of reaching the error state.
     */
    suspend fun getChildRecipients(parentId: Long, query: String): Result<List<Recipient>> =
        runCatching { api.getChildRecipients(parentId, query.ifBlank { null }).map { it.toRecipient() } }
            .onFailure { if (it is CancellationException) throw it }
}

/** Analytics: a branch of a parent recipient was chosen. */
class ParentRecipientSelectEvent(recipientId: Long, parentId: Long, screenFrom: String?) :
    AnalyticsEvent2(4, "payments_parent_recipient_select", "ParentRecipient") {
    /**
     * The event's params write the recipient, parent and source-screen values under those names.
     */
    private val values: MessageSink.() -> Unit = {
        setNamedValue(recipientId, "recipient_id")
        setNamedValue(parentId, "parent_id")
        setNamedValue(screenFrom, "screen_from")
    }
    override val params: Function1<MessageSink, Unit> get() = values
}

class ParentRecipientAnalytics(private val analyticsManager: AnalyticsManager) {
    /**
     * The parent id and source screen come from the screen's arguments, not from the recipient.
     */
    fun trackRecipientSelected(recipient: Recipient, args: ParentRecipientArgs) =
        analyticsManager.track(ParentRecipientSelectEvent(recipient.id, args.parentId, args.screenFrom))
}

/** Whether the parent recipient's details are loading, loaded or failed. */
sealed interface RequestState {
    data object Loading : RequestState
    data object Success : RequestState
    data object Error : RequestState
}

/** One child recipient (a branch) in the list. */
class Merchant(val id: String, val title: String, val subtitle: String?, val logo: String?)

/** The loaded list, under the name that the screen reads it by. */
val UiState2.Content.data: MerchantListWrapper get() = items

/** The child recipient list's state, read as `merchantList.value`. */
data class ParentMerchantListState(val value: UiState2 = UiState2.Idle)

/** What the parent-recipient screen draws. */
data class ParentRecipientUiState(
    val parentInfo: ParentInfoState = ParentInfoState(null, null, null, null, null, null, RequestState.Loading),
    val searchQuery: String = "",
    val merchantList: ParentMerchantListState = ParentMerchantListState(),
)

/**
 * The parent-recipient screen's view model: loads the parent's details, then its children, filters
 * them by the search query, and hands the chosen child on as [TransferAction2.RecipientSelected].
 */
class ParentRecipientViewModel(
    private val repository: ParentRecipientRepository,
    private val analytics: ParentRecipientAnalytics,
    navigator: ContentSlot,
    private val args: ParentRecipientArgs,
) {
    /**
     * A SupervisorJob keeps one failed load from cancelling the others; Main.immediate runs state
     * updates on the main thread without an extra dispatch when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Starts with the parent Loading and the list Idle.
     */
    private val mutableState = MutableStateFlow(ParentRecipientUiState())
    /**
     * receiveAsFlow hands each event to just one collector; trySend does not suspend the caller.
     */
    private val eventChannel = Channel<TransferAction2>(Channel.BUFFERED)
    /**
     * Holds the recipients of the last loaded list by id, so a tapped row's string id can be
     * turned back into its Recipient.
     */
    private var recipientMap: Map<Long, Recipient> = emptyMap()
    private var childrenJob: Job? = null

    val state: StateFlow<ParentRecipientUiState> get() = mutableState
    val events: Flow<TransferAction2> = eventChannel.receiveAsFlow()

    /**
     * Loading starts as soon as the view model is built.
     */
    init {
        loadParent()
    }

    internal fun accept(action: RecipientListAction) {
        when (action) {
            RecipientListAction.ExitScreenAction -> eventChannel.trySend(TransferAction2.ExitScreen)
            // Both reloads take the same path, since reload decides from the parent's state what
            // to fetch.
            RecipientListAction.ReloadParentRecipientAction, RecipientListAction.ReloadChildRecipientsAction -> reload()
            RecipientListAction.SearchClearClickAction -> {
                reduce(ParentRecipientState.SearchQueryCleared)
                // Clearing searches at once with an empty query, with no debounce.
                loadChildren("", debounce = false)
            }
            is RecipientListAction.SearchAction -> {
                // The stored query keeps what was typed, but the search uses it trimmed: "  cafe "
                // is shown as typed and searched as "cafe".
                reduce(ParentRecipientState.SearchQuery(action.query))
                loadChildren(action.query.trim(), debounce = true)
            }
            is RecipientListAction.SelectRecipientAction ->
                action.id.toLongOrNull()?.let(recipientMap::get)?.let { recipient ->
                    analytics.trackRecipientSelected(recipient, args)
                    eventChannel.trySend(TransferAction2.RecipientSelected(recipient, null))
                }
        }
    }

    /** The children are listed once the parent is known; a failed parent is asked for again. */
    private fun reload() {
        // Children need a loaded parent, so without one the parent is fetched first; its success
        // then loads the children.
        if (state.value.parentInfo.requestState == RequestState.Success) {
            loadChildren(state.value.searchQuery.trim(), debounce = false)
        } else {
            loadParent()
        }
    }

    /**
     * On success the children load with the current query, so text typed during the parent load
     * still applies.
     */
    private fun loadParent() {
        scope.launch {
            reduce(ParentRecipientState.GetParentRecipientLoading)
            repository.getRecipient(args.parentId).fold(
                onSuccess = { recipient ->
                    reduce(ParentRecipientState.ParentRecipientLoaded(recipient.toParentInfo(), recipient))
                    loadChildren(state.value.searchQuery.trim(), debounce = false)
                },
                onFailure = { reduce(ParentRecipientState.GetParentRecipientFailed) },
            )
        }
    }

    /** A newer query cancels the running one; typing waits a moment before asking. */
    private fun loadChildren(query: String, debounce: Boolean) {
        // Cancelling first means only the newest query can write the list.
        childrenJob?.cancel()
        childrenJob = scope.launch {
            // Typing "a" then "ab" within 300 ms cancels the first job during its delay, so only
            // "ab" is sent.
            if (debounce) delay(SEARCH_DELAY_MS)
            // Loading is shown only after the delay, so a cancelled keystroke never changes the
            // list.
            reduce(ParentRecipientState.GetRecipientsLoading)
            repository.getChildRecipients(args.parentId, query).fold(
                onSuccess = { recipients ->
                    if (recipients.isEmpty()) {
                        reduce(ParentRecipientState.GetRecipientsEmpty)
                    } else {
                        // Keeps the list's order; a duplicate id keeps the later recipient.
                        val map = LinkedHashMap<Long, Recipient>()
                        recipients.forEach { map[it.id] = it }
                        val items = recipients.map { it.toMerchant() }
                        reduce(ParentRecipientState.RecipientsLoaded(MerchantListWrapper(items), map))
                    }
                },
                onFailure = { reduce(ParentRecipientState.GetRecipientsError) },
            )
        }
    }

    private fun reduce(message: ParentRecipientState) {
        // The map is swapped before the state update, so a row the new list shows can always be
        // resolved.
        if (message is ParentRecipientState.RecipientsLoaded) recipientMap = message.recipientMap
        // update applies the change atomically against the latest state.
        mutableState.update { state ->
            when (message) {
                is ParentRecipientState.SearchQuery -> state.copy(searchQuery = message.query)
                ParentRecipientState.SearchQueryCleared -> state.copy(searchQuery = "")
                ParentRecipientState.GetRecipientsLoading -> state.copy(merchantList = ParentMerchantListState(UiState2.Loading))
                is ParentRecipientState.RecipientsLoaded ->
                    state.copy(merchantList = ParentMerchantListState(UiState2.Content(message.merchantListItems)))
                ParentRecipientState.GetRecipientsEmpty -> state.copy(merchantList = ParentMerchantListState(UiState2.Empty))
                ParentRecipientState.GetRecipientsError -> state.copy(merchantList = ParentMerchantListState(UiState2.Error))
                // Loading and failure change only the request state and keep any details already
                // held.
                ParentRecipientState.GetParentRecipientLoading ->
                    state.copy(parentInfo = state.parentInfo.copy(requestState = RequestState.Loading))
                ParentRecipientState.GetParentRecipientFailed ->
                    state.copy(parentInfo = state.parentInfo.copy(requestState = RequestState.Error))
                is ParentRecipientState.ParentRecipientLoaded -> state.copy(parentInfo = message.parentInfoState)
            }
        }
    }

    /**
     * A text missing in the current language shows as null, and the line is dropped from the
     * details.
     */
    private fun Recipient.toParentInfo(): ParentInfoState {
        val lang = repository.language
        return ParentInfoState(
            name = name?.get(lang),
            categoryName = categoryName?.get(lang),
            description = description?.get(lang),
            logo = logoUrl,
            phone = phone,
            workTime = workTime?.get(lang),
            requestState = RequestState.Success,
        )
    }

    private fun Recipient.toMerchant(): Merchant {
        val lang = repository.language
        // The title is empty when there is no name; the subtitle is the description, or the work
        // time when there is no description.
        return Merchant(id.toString(), name?.get(lang).orEmpty(), description?.get(lang) ?: workTime?.get(lang), logoUrl)
    }

    private companion object {
        /**
         * Debounce for typed search, in milliseconds.
         */
        const val SEARCH_DELAY_MS = 300L
    }
}

/** Where the parent-recipient screen's events go: back, or on with the chosen recipient. */
interface ParentRecipientNavigator {
    fun back()

    /**
     * sheet is the entry the payment came from; the view model always passes null.
     */
    fun onRecipientSelected(recipient: Recipient, sheet: EntryPoint2?)
}

/** The entry (deep link service) that a payment was started from; null when a screen opened it directly. */
typealias EntryPoint2 = EntryPoint

// ---- Compose pieces of the screen ----

/** A page header's heading given as plain text (a recipient's name). */
class TextHeading(val text: String)

/**
 * Wraps plain text so Header can take it in place of a PageHeaderType.
 */
fun HeadingHeader(text: String): TextHeading = TextHeading(text)

/** A page header: the back button, then the heading (as [Header] draws a [PageHeaderType]). */
@Composable
fun Header(state: TextHeading, modifier: Modifier = Modifier, onBackClick: () -> Unit) =
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        /**
         * Only the back button's icon and click action are used.
         */
        val back = BackPageHeaderIconButton(onBackClick)
        IconButton(icon = back.icon, size = IconButtonSize.Regular, style = IconButtonStyle.Plain, onClick = back.onClick)
        Spacer(Modifier.width(8.dp))
        /**
         * Weight 1 gives the title all width left after the button and spacer.
         */
        Text(state.text, Modifier.weight(1f), style = AppTheme.typography.title)
    }

/** An icon inside a text field; a disabled one only shows. */
class TrailingIconButton(val onClick: () -> Unit, val value: IconValue, val enabled: Boolean) {
    @Composable
    fun Content() = androidx.compose.material3.IconButton(onClick = onClick, enabled = enabled) {
        IconImage(value, Modifier.size(24.dp), AppTheme.colors.inputIconTint)
    }
}

/**
 * Single line; each icon slot is filled only when an icon is given.
 */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes placeholder: Int,
    leadingIcon: TrailingIconButton? = null,
    trailingIcon: TrailingIconButton? = null,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = { Text(stringResource(placeholder)) },
    leadingIcon = leadingIcon?.let { icon -> { icon.Content() } },
    trailingIcon = trailingIcon?.let { icon -> { icon.Content() } },
    singleLine = true,
)

/** A status in place of content; a failed one offers [onRefresh]. */
@Composable
fun ModelSection(state: StatusUiState, modifier: Modifier = Modifier, onRefresh: (() -> Unit)? = null) =
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        StatusView(state)
        // Retry shows only for an error state, and only when a refresh action was passed.
        if (state is StatusUiState.ErrorState && onRefresh != null) {
            TextButton(onClick = onRefresh) { Text(stringResource(R.string.status_retry)) }
        }
    }

/** The parent recipient's details; while they load a progress shows, and a failure offers a retry. */
@Composable
fun ParentInfoContent(state: ParentInfoState, modifier: Modifier = Modifier, onRefreshClick: () -> Unit) =
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Exactly one of progress, error with retry, or details is drawn, by the parent's request
        // state.
        when (state.requestState) {
            RequestState.Loading -> CircularProgressIndicator(color = AppTheme.colors.primary)
            RequestState.Error -> {
                Text(stringResource(R.string.status_error_title), color = AppTheme.colors.textError)
                TextButton(onClick = onRefreshClick) { Text(stringResource(R.string.status_retry)) }
            }
            RequestState.Success -> {
                // A 56 dp logo with a 28 dp corner radius is drawn as a circle.
                state.logo?.let { IconImage(IconValue(null, null, it), Modifier.size(56.dp).clip(RoundedCornerShape(28.dp))) }
                // Only the lines that exist are shown, in order: category, description, work time,
                // then phone.
                listOfNotNull(state.categoryName, state.description, state.workTime, state.phone).forEach { line ->
                    Text(line, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                }
            }
        }
    }

/** A rounded container for a list of rows. */
fun Modifier.listContainer(): Modifier = fillMaxWidth().clip(RoundedCornerShape(16.dp))

/** The background of a row in a list. */
val AppColors.itemBackground: Color get() = Color.White

/** A child recipient's row: its logo, name and details; tapping it chooses it. */
@Composable
fun MerchantItem(item: Merchant, color: Color, onClick: (Merchant) -> Unit) =
    Row(
        modifier = Modifier.fillMaxWidth().background(color).clickable { onClick(item) }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The spacer comes only with a logo, so a row without one starts at its text.
        item.logo?.let {
            IconImage(IconValue(null, null, it), Modifier.size(40.dp).clip(RoundedCornerShape(20.dp)))
            Spacer(Modifier.width(12.dp))
        }
        Column {
            Text(item.title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            // A row with no subtitle shows its title alone.
            item.subtitle?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        }
    }
