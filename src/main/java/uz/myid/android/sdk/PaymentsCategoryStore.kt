package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.internal.SetBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.feature.payments.category.args.PaymentsCategoryArgs
import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel
import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.data.model.Recipient
import java.io.IOException

// The payments category screen's store (PaymentsCategoryFragment, PaymentsCategoryComponent): the
// recipients of one category, searched by name and filtered by subcategory, a page at a time.

/** Dagger's set builder, which the component fills with the store's reducer and executor. */
object MultibindingSetBuilder {
    fun newSetBuilder(expectedSize: Int): SetBuilder<Any> = SetBuilder.newSetBuilder(expectedSize)
}

/** The screen's settings: the page size and how long typing must pause before a search. */
class PaymentsCategoryModule(val pageSize: Int = 20, val searchDelayMillis: Long = 300)

/** The store's key: the view model is the store. */
internal typealias PaymentsCategoryStore = PaymentsCategoryViewModel

internal data class PaymentsCategoryState(
    val status: Status = Status.Loading,
    val items: List<CategoryItemModel> = emptyList(),
    val query: String? = null,
    val category: PaymentCategoryModel? = null,
    /** The subcategory whose recipients are shown; null shows the whole category. */
    val filter: String? = null,
    val page: Int = 0,
    val isLastPage: Boolean = false,
) {
    enum class Status { Loading, Empty, NoConnection, Error, Loaded }
}

/** A recipient row of the category screen. */
data class CategoryItemModel(val id: Long, val title: String, val subtitle: String?, val logoUrl: String?)

/** What the executor reports to the reducer. */
sealed interface PaymentsCategoryMessage {
    data class QueryChanged(val query: String) : PaymentsCategoryMessage
    data class FilterChanged(val filter: String?) : PaymentsCategoryMessage
    data object Loading : PaymentsCategoryMessage
    data class Loaded(val page: Int, val items: List<CategoryItemModel>, val isLastPage: Boolean) : PaymentsCategoryMessage
    data class Failed(val noConnection: Boolean) : PaymentsCategoryMessage
}

internal class PaymentsCategoryReducer {
    fun reduce(state: PaymentsCategoryState, message: PaymentsCategoryMessage): PaymentsCategoryState = when (message) {
        is PaymentsCategoryMessage.QueryChanged -> state.copy(query = message.query)
        is PaymentsCategoryMessage.FilterChanged -> state.copy(filter = message.filter)
        PaymentsCategoryMessage.Loading -> state.copy(status = PaymentsCategoryState.Status.Loading)
        is PaymentsCategoryMessage.Loaded -> {
            // A first page replaces the list; a later one is appended to it.
            val items = if (message.page == 0) message.items else state.items + message.items
            state.copy(
                status = if (items.isEmpty()) PaymentsCategoryState.Status.Empty else PaymentsCategoryState.Status.Loaded,
                items = items,
                page = message.page,
                isLastPage = message.isLastPage,
            )
        }
        is PaymentsCategoryMessage.Failed -> state.copy(
            status = if (message.noConnection) PaymentsCategoryState.Status.NoConnection else PaymentsCategoryState.Status.Error,
        )
    }
}

/** Loads a page of the category's recipients; names are read in the app's language. */
internal class PaymentCategoryExecutor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val api: PaymentCategoryApi,
    private val tokenStorage: LanguageManager,
) {
    suspend fun loadPage(categoryId: Long, filter: String?, query: String?, page: Int, size: Int): Result<List<Recipient>> =
        withContext(coroutineDispatchers.io) {
            api.filterRecipients(categoryId, filter, query?.ifBlank { null }, page, size).map { page -> page.content.map { it.toRecipient().map() } }
        }

    fun toItem(recipient: Recipient): CategoryItemModel {
        val language = tokenStorage.getLocale().language
        return CategoryItemModel(
            id = recipient.id,
            title = recipient.name?.get(language).orEmpty(),
            subtitle = recipient.description?.get(language),
            logoUrl = recipient.logoUrl,
        )
    }
}

internal class PaymentsCategoryViewModel(
    store: Set<Any>,
    private val args: PaymentsCategoryArgs,
    private val paymentsCategoryAnalyticsSender: AnalyticsLabelSender,
    private val dispatchers: PaymentsCategoryModule,
) : ViewModel() {
    private val reducer = store.filterIsInstance<PaymentsCategoryReducer>().first()
    private val executor = store.filterIsInstance<PaymentCategoryExecutor>().first()
    private val state = MutableStateFlow(PaymentsCategoryState(category = args.category))
    private val events = Channel<UiAction>(Channel.BUFFERED)
    private val recipients = mutableMapOf<Long, Recipient>()
    private var loadJob: Job? = null

    init {
        load(page = 0, delayMillis = 0)
    }

    fun stateFlow(): StateFlow<PaymentsCategoryState> = state

    fun eventFlow(): Flow<UiAction> = events.receiveAsFlow()

    fun accept(event: RecipientsEvent) {
        when (event) {
            // This version's sender logs the selections only.
            RecipientsEvent.TrackViewEvent -> Unit
            RecipientsEvent.OnReloadClick -> load(page = 0, delayMillis = 0)
            RecipientsEvent.LoadMoreRecipients -> {
                val current = state.value
                if (!current.isLastPage && loadJob?.isActive != true) load(page = current.page + 1, delayMillis = 0)
            }
            is RecipientsEvent.SearchQueryEvent -> {
                reduce(PaymentsCategoryMessage.QueryChanged(event.query.orEmpty()))
                load(page = 0, delayMillis = dispatchers.searchDelayMillis)
            }
            RecipientsEvent.OnSearchClearClick -> {
                reduce(PaymentsCategoryMessage.QueryChanged(""))
                load(page = 0, delayMillis = 0)
            }
            // A subcategory was picked: its recipients only.
            is RecipientsEvent.RecipientSelectedEvent -> {
                val filter = event.id.takeIf { it != state.value.filter }
                reduce(PaymentsCategoryMessage.FilterChanged(filter))
                filter?.toLongOrNull()?.let { publish(UiAction.SelectGroupAction(it)) }
                load(page = 0, delayMillis = 0)
            }
            is RecipientsEvent.RecipientClickEvent ->
                recipients[event.id.toLongOrNull()]?.let { publish(UiAction.SelectRecipientAction(it)) }
            RecipientsEvent.ExitScreen -> publish(UiAction.ExitAction)
        }
    }

    private fun publish(action: UiAction) {
        if (action !is UiAction.ExitAction) paymentsCategoryAnalyticsSender.emitLabel(action)
        events.trySend(action)
    }

    private fun reduce(message: PaymentsCategoryMessage) {
        state.value = reducer.reduce(state.value, message)
    }

    /** The newest request wins: a search typed during a load replaces it. */
    private fun load(page: Int, delayMillis: Long) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(delayMillis)
            if (page == 0) reduce(PaymentsCategoryMessage.Loading)
            val current = state.value
            executor.loadPage(args.categoryId, current.filter, current.query, page, dispatchers.pageSize)
                .onSuccess { found ->
                    if (page == 0) recipients.clear()
                    found.forEach { recipients[it.id] = it }
                    reduce(PaymentsCategoryMessage.Loaded(page, found.map(executor::toItem), found.size < dispatchers.pageSize))
                }
                .onFailure { reduce(PaymentsCategoryMessage.Failed(noConnection = it is IOException)) }
        }
    }
}

/** A store's analytics that is handed each label, intent, action and message (AnalyticsLabelSender). */
interface AnalyticsLabelSink {
    fun flush()
    fun emitLabel(label: Any?)
    fun emitIntent(intent: Any?)
    fun emitAction(action: Any?)
    fun emitMessage(message: Any?)
}

/** The category screen's store takes its intents as [RecipientsEvent]s and has no messages of its own kind. */
typealias UiIntent = RecipientsEvent

object NoMessage

/** The checks that a store's analytics makes of what it is handed: each is of the kind it expects. */
object ValueUtils {
    inline fun <reified T> requireLabel(value: Any?): T = value as T

    inline fun <reified T> requireAction(value: Any?): T = value as T

    inline fun <reified T> requireMessage(value: Any?): T? = value as? T

    inline fun <reified T> requireIntent(value: Any?): T = value as T

    fun concatStrings(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}

/** Analytics: a subcategory (group) of a payment category was picked. */
class GroupSelectedEvent(groupId: Long) : AnalyticsEvent2(name = "category_group_select", screenName = "Category") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(groupId, "group_id") }
}
