/*
 * Shows the sent transfers page by page, grouped under date headers, and opens a tapped transfer's
 * cheque in a dialog. HermesHistoryStore keeps one HermesHistoryState in a StateFlow. The
 * fragment's Content collects that state and sends every tap back to the store's accept as a
 * PaymentsScreenAction. Each load starts on the main dispatcher, makes its service call on the IO
 * dispatcher and writes its result back with update. The fragment cancels the store's scope on
 * destroy, but not during a configuration change.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.feature.hermes.history.model.ChequeBottomSheetModel
import uz.gallenex.feature.hermes.history.model.HistoryModel
import uz.gallenex.feature.hermes.history.model.HistoryType
import uz.gallenex.feature.hermes.history.model.LoadingState
import uz.gallenex.feature.hermes.history.model.SubHeaderModel
import uz.gallenex.feature.hermes.history.model.TransferStatus

/*
 * Hermes's history screen, which no file holds. The first commit keeps its models (HistoryModel,
 * SubHeaderModel, LoadingState, ChequeBottomSheetModel), the screen's actions (PaymentsScreenAction)
 * and another version's view model and loaders (HistoryViewModel, FetchHistoryItemsCoroutine,
 * HistoryByIdCoroutine), over a state, effects and a repository in no file. The store pages the sent
 * transfers as FetchHistoryItemsCoroutine does (20 a page, a date sub-header before each new date) on
 * HermesApi, and a transfer tapped loads its cheque as HistoryByIdCoroutine does.
 */

/** The sent transfers by date, the next page, the loading state and the cheque shown. */
internal data class HermesHistoryState(
    val items: List<IdentifiedItem2> = emptyList(),
    val page: Int = -1,
    val hasNextPage: Boolean = true,
    val loadingState: LoadingState = LoadingState.Loading(),
    val cheque: ChequeBottomSheetModel? = null,
    val error: String? = null,
)

/** The history's store: the screen's actions (PaymentsScreenAction) over the Hermes service. */
internal class HermesHistoryStore(private val api: HermesApi, private val close: () -> Unit) {
    /**
     * SupervisorJob keeps one failing load from cancelling the other loads running in this scope;
     * the main dispatcher lets results be written straight into the state the screen reads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * A page of -1 means nothing is loaded yet, so the first fetch asks for page 0.
     */
    private val states = MutableStateFlow(HermesHistoryState())
    val state: StateFlow<HermesHistoryState> = states

    /** Stops the store's running loads; called once its screen is gone for good. */
    fun clear() = scope.cancel()

    /**
     * The first page is requested as soon as the store exists. The state starts as Loading, so the
     * "more" button stays hidden until an answer comes back.
     */
    init {
        fetch(-1, emptyList())
    }

    /**
     * Every screen event arrives here; apart from the two loads, each action only copies a field
     * of the state.
     */
    fun accept(action: PaymentsScreenAction) {
        when (action) {
            PaymentsScreenAction.ExitScreen -> close()
            is PaymentsScreenAction.TransferDetail -> cheque(action.model)
            // A second "more" is ignored while a load is running or once the last page has come.
            // Without this guard the same page could be appended twice. For example, after page 0
            // succeeds, page is 0, so fetch(0, items) asks for page 1.
            PaymentsScreenAction.LoadMorePayments -> states.value.let {
                if (it.hasNextPage && it.loadingState !is LoadingState.Loading) fetch(it.page, it.items)
            }
            // A refresh starts again from page 0 with an empty list. The old items stay on screen
            // until the answer replaces them.
            PaymentsScreenAction.RefreshPayments -> fetch(-1, emptyList())
            PaymentsScreenAction.OnCloseChequeBottomSheet -> states.update { it.copy(cheque = null) }
            PaymentsScreenAction.OnDismissErrorBottomSheet -> states.update { it.copy(error = null) }
            // Flips the shown cheque's isExpanded; when no cheque is shown, it stays null.
            PaymentsScreenAction.OnTransferDetailExpand -> states.update { it.copy(cheque = it.cheque?.copy(isExpanded = !it.cheque.isExpanded)) }
            is PaymentsScreenAction.ShareCheque -> Unit
        }
    }

    /** The page after [page], appended to [items]. */
    private fun fetch(page: Int, items: List<IdentifiedItem2>) {
        // Loading is set before the coroutine starts, so the LoadMorePayments guard sees it at
        // once.
        states.update { it.copy(loadingState = LoadingState.Loading()) }
        scope.launch {
            val next = page + 1
            // A failed call becomes null here. The error itself is dropped; only the Failed state
            // shows it.
            val answer = withContext(Dispatchers.IO) { api.getTransactionHistory(next, 20) }.getOrNull()
            if (answer == null) {
                // Items and page are left as they were, and the Failed state brings up the retry
                // button, which reloads from page 0.
                states.update { it.copy(loadingState = LoadingState.Failed()) }
                return@launch
            }
            // A new list is built from the old items, so the list held by the current state is
            // never changed in place.
            val merged = ArrayList(items)
            // The date of the last shown transfer carries over between pages, so a page that
            // continues the same date gets no second header.
            var lastDate = items.filterIsInstance<HistoryModel>().lastOrNull()?.localizedDate
            for (transaction in answer.transactions.orEmpty()) {
                // An unreadable or missing time gives an empty date and time, so such transfers
                // fall under a header with an empty date.
                val (date, time) = transaction.transactionDateTime.hermesDateAndTime()
                // Missing fields become 0 or empty strings. Every row is marked as a sent transfer
                // (HistoryType.SEND).
                val model = HistoryModel(
                    transaction.transactionId ?: 0, transaction.receiverFullName.orEmpty(), transaction.country.orEmpty(),
                    transaction.senderAmount ?: 0, transaction.senderCurrency.orEmpty(), time, date, transaction.status.hermesStatus(), HistoryType.SEND,
                )
                // A header goes in before each transfer whose date differs from the one before it.
                // Transfers that share a date form one group only when they arrive next to each
                // other.
                if (lastDate != date) {
                    merged.add(SubHeaderModel(TextResource(R.string.hermes_history_date, date), date))
                    lastDate = date
                }
                merged.add(model)
            }
            // hasNextPage turns false only when the answer's lastItem is true; a null lastItem
            // counts as "more to come". Empty is chosen only when no items exist at all after the
            // merge.
            states.update {
                it.copy(items = merged, page = next, hasNextPage = answer.lastItem != true,
                    loadingState = if (merged.isEmpty()) LoadingState.Empty() else LoadingState.Succeeded())
            }
        }
    }

    /** The transfer's cheque, from its details. */
    private fun cheque(model: HistoryModel) {
        // Loading a cheque does not touch loadingState, so the list and its buttons stay as they
        // are meanwhile.
        scope.launch {
            val answer = withContext(Dispatchers.IO) { api.getTransaction(model.transactionId.toString()) }
            val details = answer.getOrNull()
            states.update { state ->
                if (details == null) return@update state.copy(error = answer.exceptionOrNull()?.message.orEmpty())
                // Every missing detail becomes 0, 0.0 or an empty string, and each preview caption
                // and value pair becomes one line of the cheque.
                state.copy(cheque = ChequeBottomSheetModel(
                    senderAmount = details.senderAmount ?: 0, senderCurrency = details.senderCurrency.orEmpty(),
                    senderAccount = details.senderMaskedPan.orEmpty(), senderAccountName = details.senderCardName.orEmpty(),
                    receiverAmount = details.receiverAmount ?: 0, receiverCurrency = details.receiverCurrency.orEmpty(),
                    exchangeRate = details.exchangeRate ?: 0.0, commissionAmount = details.commissionAmount ?: 0,
                    status = details.status.hermesStatus(), statusDescription = details.errorMessage.orEmpty(),
                    transactionNumber = details.transactionId?.toString().orEmpty(), type = HistoryType.SEND,
                    transferDetailList = details.previewList.orEmpty().map { ChequeBottomSheetModel.TransferInfo(it.caption.orEmpty(), it.value.orEmpty()) },
                ))
            }
        }
    }
}

/** The date ("d MMMM yyyy") and time of a transfer's "dd.MM.yyyy HH:mm"; both empty when it can't be read. */
private fun String?.hermesDateAndTime(): Pair<String, String> = try {
    // Parses the strict "dd.MM.yyyy HH:mm" form; a null input becomes an empty string, which fails
    // to parse and takes the catch branch. Only parse errors are caught.
    val at = LocalDateTime.parse(this.orEmpty(), DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
    // The date uses the device's default locale, so the month is spelled out in its language. The
    // time is just "HH:mm".
    at.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault())) to at.format(DateTimeFormatter.ofPattern("HH:mm"))
} catch (e: DateTimeParseException) {
    "" to ""
}

/** The service's status: done, cancelled (or failed), else in progress. */
private fun String?.hermesStatus() = when (this?.uppercase()) {
    "SUCCESS" -> TransferStatus.SUCCESS
    "CANCELLED", "CANCELED", "FAILED", "ERROR" -> TransferStatus.CANCELLED
    else -> TransferStatus.PROGRESS
}

/** Hermes's history: the sent transfers by date and a transfer's cheque. */
class HermesHistoryFragment : BaseFragment2() {

    /**
     * The store's factory takes HermesApi from the deps that findDeps finds, and its close action
     * pops the activity's fragment back stack.
     */
    internal val store: HermesHistoryStore by viewModel(Lifecycle.State.CREATED) {
        HermesHistoryStore(findDeps(this, HermesSendingComponentDeps::class.java).hermesApi) { requireActivity().supportFragmentManager.popBackStack() }
    }

    /**
     * During a rotation the store's loads are left running; any other destroy cancels them.
     */
    override fun onDestroy() {
        if (!requireActivity().isChangingConfigurations) store.clear()
        super.onDestroy()
    }

    @Composable
    override fun Content() {
        // Every state update recomposes the list, the error text and the cheque dialog.
        val state by store.state.collectAsState()
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
            Header(state = HeadingHeader(text = stringResource(R.string.hermes_subtitle) + ": " + stringResource(R.string.asia_pay_monitoring_title)), onBackClick = {
                store.accept(PaymentsScreenAction.ExitScreen)
            })
            LazyColumn(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // Rows are keyed by id; a date header's id is its date text, which is also what it
                // shows.
                items(state.items, key = { it.id }) { item ->
                    when (item) {
                        is SubHeaderModel -> Text(item.id, Modifier.padding(vertical = 8.dp), color = AppTheme.colors.textSecondary)
                        is HistoryModel -> Row(Modifier.fillMaxWidth().clickable { store.accept(PaymentsScreenAction.TransferDetail(item)) }.padding(vertical = 8.dp)) {
                            Column(Modifier.weight(1f)) {
                                Text(item.receiverFullName, color = AppTheme.colors.textPrimary)
                                // The status shows as the enum's name.
                                Text("${item.receiverCountry} · ${item.time} · ${item.status.name}", color = AppTheme.colors.textSecondary)
                            }
                            // senderAmount is divided by 100 before formatting; for example,
                            // 150000 is shown from 1500.0.
                            Text("${(item.senderAmount / 100.0).formatAmountWithSpaces()} ${item.senderCurrency}", color = AppTheme.colors.textPrimary)
                        }
                    }
                }
                // "More" shows only after a successful page, and only while the service says more
                // pages exist.
                if (state.hasNextPage && state.loadingState is LoadingState.Succeeded) item {
                    TextButton({ store.accept(PaymentsScreenAction.LoadMorePayments) }) { Text(stringResource(R.string.upt_history_more)) }
                }
                // After a failed load, this button sends a refresh, which reloads from page 0.
                if (state.loadingState is LoadingState.Failed) item {
                    TextButton({ store.accept(PaymentsScreenAction.RefreshPayments) }) { Text(stringResource(R.string.ui_load_state_error_message)) }
                }
            }
            // The text of a failed cheque load shows under the list until an
            // OnDismissErrorBottomSheet clears it.
            state.error?.let { Text(it, Modifier.padding(top = 8.dp), color = AppTheme.colors.redDefault) }
        }
        // The dialog is open while a cheque is set; both dismissing it and its button clear the
        // cheque. Blank lines are dropped from its body, so an empty transaction number leaves no
        // gap.
        state.cheque?.let { cheque ->
            AlertDialog(
                onDismissRequest = { store.accept(PaymentsScreenAction.OnCloseChequeBottomSheet) },
                confirmButton = { TextButton({ store.accept(PaymentsScreenAction.OnCloseChequeBottomSheet) }) { Text(stringResource(R.string.to_close)) } },
                title = { Text("${cheque.receiverAmountDouble.formatAmountWithSpaces()} ${cheque.receiverCurrency}") },
                text = {
                    Text(
                        (listOf("${cheque.senderAccountName} ${cheque.senderAccount}", "${(cheque.senderAmount / 100.0).formatAmountWithSpaces()} ${cheque.senderCurrency}",
                            cheque.transactionNumber) + cheque.transferDetailList.map { "${it.key}: ${it.value}" })
                            .filter { it.isNotBlank() }.joinToString("\n")
                    )
                },
            )
        }
    }
}
