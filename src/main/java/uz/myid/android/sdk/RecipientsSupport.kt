package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import uz.anormobile.retail.R
import uz.gallenex.feature.asiapay.recipients.model.Filter
import uz.gallenex.feature.asiapay.recipients.model.Recipient
import uz.gallenex.feature.asiapay.recipients.model.SavedRecipients
import uz.gallenex.feature.asiapay.recipients.model.buildChipListModel
import uz.gallenex.feature.asiapay.recipients.model.buildRecipientsRequestState
import uz.gallenex.feature.transactions.main.data.model.chip.ChipListModel

// The recipients screen's (RecipientsFragment) pieces that no file holds, written from its calls:
// its deps and component, its store with intents, state and labels, its items and its list.

/** What the recipients screen takes from its host: the recipients to list and where a pick goes. */
internal interface RecipientsDeps : BaseComponent {
    fun latestRecipients(): List<Recipient>
    fun savedRecipients(): List<Recipient>
    fun resultHandler(): RecipientsResultHandler
}

/** Gets the picked recipient, then null when the screen closes with its result. */
internal fun interface RecipientsResultHandler {
    fun onResult(recipient: Recipient?)
}

internal interface RecipientsComponent {
    fun recipientsStore(): RecipientsStore
    fun resultHandler(): RecipientsResultHandler
}

internal class RecipientsComponentImpl(private val deps: RecipientsDeps) : RecipientsComponent {
    override fun recipientsStore(): RecipientsStore = object : RecipientsStore,
        Store3<RecipientsIntent, RecipientsState, RecipientsLabel> by StoreFactory.createStore(
            initialState = RecipientsState(Filter(), deps.latestRecipients(), deps.savedRecipients()),
            executorFactory = { RecipientsExecutor(deps.resultHandler()) },
            reducer = RecipientsReducer,
        ) {}

    override fun resultHandler(): RecipientsResultHandler = deps.resultHandler()
}

internal interface RecipientsStore : Store3<RecipientsIntent, RecipientsState, RecipientsLabel>

internal sealed interface RecipientsLabel {
    data object Dismiss : RecipientsLabel
    data object CloseWithResult : RecipientsLabel
}

/** The search text and chip, and the host's latest and saved recipients. */
internal data class RecipientsState(
    val filter: Filter,
    val latest: List<Recipient>,
    val saved: List<Recipient>,
)

internal object RecipientsReducer : Reducer<RecipientsState, Filter> {
    override fun reduce(state: RecipientsState, message: Filter) = state.copy(filter = message)
}

/** A search or a chip changes the filter; a pick goes to the host and closes; close dismisses. */
internal class RecipientsExecutor(
    private val resultHandler: RecipientsResultHandler,
) : MviStore<RecipientsIntent, Unit, RecipientsState, Filter, RecipientsLabel> {
    private var observer: MviStore.StoreObserver<RecipientsState, Filter, Unit, RecipientsLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<RecipientsState, Filter, Unit, RecipientsLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
    }

    override fun dispatch(action: Unit) = Unit

    override fun accept(intent: RecipientsIntent) {
        val observer = observer ?: return
        when (intent) {
            is RecipientsIntent.Search -> observer.onMessage(observer.state.filter.copy(query = intent.query))
            is RecipientsIntent.SelectCard -> observer.onMessage(observer.state.filter.copy(chip = intent.chip))
            is RecipientsIntent.SelectRecipient -> {
                resultHandler.onResult(intent.recipient)
                observer.onLabel(RecipientsLabel.CloseWithResult)
            }
            RecipientsIntent.Close -> observer.onLabel(RecipientsLabel.Dismiss)
            RecipientsIntent.FetchRecipients -> Unit
        }
    }
}

/** The recipients of the chosen chip whose name or card holds the search text. */
internal fun RecipientsItemsFlow(states: StateFlow<RecipientsState>): Flow<List<Recipient>> = states.map { state ->
    val query = state.filter.query.trim()
    (if (state.filter.chip == SavedRecipients) state.saved else state.latest).filter { recipient ->
        query.isEmpty() || with(recipient.response) {
            listOfNotNull(cardHolderName, cardNumber, cardBankName).any { it.contains(query, ignoreCase = true) }
        }
    }
}

fun <S : Any> stateFlow(store: Store3<*, S, *>): StateFlow<S> = store.states

fun <L : Any> labelFlow(store: Store3<*, *, L>): Flow<L> = store.labels

@Composable
fun <S> collectState(flow: StateFlow<S>): State<S> = flow.collectAsState()

@Composable
fun <T> collectItems(flow: Flow<List<T>>): List<T> = flow.collectAsState(emptyList()).value

/** Collects [flow] with [consumer] while [owner] is at least started. */
fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, consumer: (T) -> Unit) = observeFlow(flow, owner) { consumer(it) }

/** The recipients list: the search field, the latest/saved chips, the recipients or the empty text. */
@Composable
internal fun RecipientVeify(
    state: RecipientsState,
    items: List<Recipient>,
    onSearch: (String) -> Unit,
    onSelectRecipient: (Recipient) -> Unit,
    onSelectChip: (BaseChip) -> Unit,
    onClose: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        OutlinedTextField(value = state.filter.query, onValueChange = onSearch)
        ChipList(ChipListModel(buildChipListModel(state.filter.chip)), onSelectChip)
        if (items.isEmpty()) {
            val empty = buildRecipientsRequestState(state.filter.chip, state.filter.query)
            AppText(empty.title, style = AppTheme.typography.semibold14)
            AppText(empty.subTitle, style = AppTheme.typography.caption)
        } else {
            LazyColumn {
                items(items, key = { it.id }) { recipient -> Item(recipient, onClick = { onSelectRecipient(recipient) }) }
            }
        }
    }
}

/** What the recipients' models (RecipientModel, RecipientInfo2) are. */
interface RecipientItem
