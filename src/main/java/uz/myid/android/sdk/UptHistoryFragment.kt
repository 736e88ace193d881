/*
 * Shows the UPT transfer history as two tabs, driven by a store that holds one immutable state in
 * a StateFlow. The fragment renders that state with Compose and turns each tap into a
 * PaymentsAction2 passed to accept. accept either reduces a message through HistoryReducer or
 * starts fetch or cheque, which call TransferService on the IO dispatcher and reduce their results
 * back on Main. Each tab has its own page counter, list, loading state and next-page flag, so
 * switching tabs does not discard what the other tab loaded.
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
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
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
import uz.gallenex.feature.upt.history.model.ChequeBottomSheetModel
import uz.gallenex.feature.upt.history.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.history.model.HistoryModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.LoadingState
import uz.gallenex.feature.upt.history.model.SubHeaderModel
import uz.gallenex.feature.upt.history.model.TransferStatus

/*
 * UPT's history screen, which no file holds. The first commit keeps its models (HistoryModel,
 * SubHeaderModel, LoadingState, ChequeBottomSheetModel), the screen's actions (PaymentsAction2) and
 * another version's view model, reducer and loader (HistoryViewModel2, HistoryReducer,
 * UptHistoryFetchCoroutine), which name messages, a base and a repository that stand in no file.
 * The state below is the one HistoryReducer keeps; the store pages the history as
 * UptHistoryFetchCoroutine does (20 a page, a date sub-header before each new date) on the built
 * TransferService, and a transfer tapped loads its cheque (`transactions/{id}`).
 */

/** Each side (sent, received) with its page, list, loading state and whether a next page is there; the cheque shown. */
internal data class UptHistoryState(
    val isLoading: Boolean = false,
    val currentHistoryType: HistoryType = HistoryType.SEND,
    val loadingStateSend: LoadingState = LoadingState.Loading(),
    val loadingStateReceive: LoadingState = LoadingState.Loading(),
    val pageSend: Int = -1,
    val pageReceive: Int = -1,
    val listSend: List<IdentifiedItem2> = emptyList(),
    val listReceive: List<IdentifiedItem2> = emptyList(),
    val hasNextRequestPageSend: Boolean = true,
    val hasNextRequestPageReceive: Boolean = true,
    val chequeModel: ChequeBottomSheetModel? = null,
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val sharingChequeUri: android.net.Uri? = null,
) {
    /**
     * These four getters pick the sent or received field by currentHistoryType, so the store and
     * the UI read only the active tab's values; any type other than SEND reads the received side.
     */
    val currentList: List<IdentifiedItem2> get() = if (currentHistoryType == HistoryType.SEND) listSend else listReceive
    val currentPage: Int get() = if (currentHistoryType == HistoryType.SEND) pageSend else pageReceive
    val currentLoadingState: LoadingState get() = if (currentHistoryType == HistoryType.SEND) loadingStateSend else loadingStateReceive
    val hasNextRequestPage: Boolean get() = if (currentHistoryType == HistoryType.SEND) hasNextRequestPageSend else hasNextRequestPageReceive
}

/** The history's store: the screen's actions (PaymentsAction2) over the UPT service. */
internal class UptHistoryStore(private val service: TransferService, private val close: () -> Unit) {
    /**
     * SupervisorJob keeps one failed load from cancelling the others. Main makes every reduce run
     * on the main thread, and the network calls switch to IO explicitly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The mutable flow stays private and is exposed read-only as state, so every change goes
     * through reduce.
     */
    private val states = MutableStateFlow(UptHistoryState())
    val state: StateFlow<UptHistoryState> = states
    /**
     * The reducer decides what each message does to the state; the store only chooses which
     * messages to send and when.
     */
    private val reducer = HistoryReducer()

    /**
     * update applies the reducer to the latest value in a compare-and-set loop, so results from
     * concurrent coroutines don't overwrite each other's changes.
     */
    private fun reduce(msg: HistoryMessage) = states.update { reducer.reduce(it, msg) }

    /** Stops the store's running loads; called once its screen is gone for good. */
    fun clear() = scope.cancel()

    init {
        // The sent tab starts loading as soon as the store is built: page -1 makes fetch ask for
        // page 0. The received tab waits until it is chosen.
        fetch(HistoryType.SEND, -1, emptyList())
    }

    fun accept(action: PaymentsAction2) {
        when (action) {
            PaymentsAction2.ExitScreen -> close()
            // The tab's index: SEND's ordinal is the sent side, any other the received one
            is PaymentsAction2.ShowMessageRes -> {
                val type = if (action.value == HistoryType.SEND.ordinal) HistoryType.SEND else HistoryType.RECEIVE
                reduce(HistoryMessage.HistoryTypeChanged(type))
                // After the switch, currentPage reads the newly chosen tab; -1, the initial page
                // value, means that tab has not loaded yet, so its first page is fetched, while an
                // already loaded tab keeps its list.
                if (states.value.currentPage == -1) fetch(type, -1, emptyList())
            }
            is PaymentsAction2.ShowPayment -> cheque(action.model)
            PaymentsAction2.LoadMorePayments -> states.value.let {
                // A next page is requested only while the service hasn't flagged the last item and
                // the active tab isn't in Loading, which stops repeated taps from sending
                // duplicate requests. The current page and list are passed so the new rows are
                // appended to them.
                if (it.hasNextRequestPage && it.currentLoadingState !is LoadingState.Loading) fetch(it.currentHistoryType, it.currentPage, it.currentList)
            }
            // Refresh restarts the active tab from page 0 with an empty list; the failed-load row
            // in the UI sends this action as its retry.
            PaymentsAction2.RefreshPayments -> fetch(states.value.currentHistoryType, -1, emptyList())
            // Closing the cheque and dismissing the error sheet both work by reducing a null
            // model.
            PaymentsAction2.OnCloseCheque -> reduce(HistoryMessage.ChequeLoaded(null))
            PaymentsAction2.OnDismissErrorBottomSheet -> reduce(HistoryMessage.ErrorShown(null))
            is PaymentsAction2.ShowBitmap -> Unit
        }
    }

    /** The page after [page] of [type], appended to [items]. */
    private fun fetch(type: HistoryType, page: Int, items: List<IdentifiedItem2>) {
        // Loading is announced before the coroutine starts, so the state shows it right away, in
        // the same call.
        reduce(HistoryMessage.PageLoadingStarted(type))
        scope.launch {
            val next = page + 1
            // page + 1 is the page requested (-1 gives 0, a loaded page 2 gives 3), with 20 rows
            // per page and the type's enum name as the direction. getOrNull turns a failed Result
            // into null.
            val answer = withContext(Dispatchers.IO) { service.getTransactionHistory(next, 20, type.name) }.getOrNull()
            // A failed call reports PageLoadingFailed for this type and skips merging, so nothing
            // from this page reaches the list.
            if (answer == null) {
                reduce(HistoryMessage.PageLoadingFailed(type))
                return@launch
            }
            val merged = ArrayList(items)
            // New rows are appended to a copy of the passed list. lastDate starts from the last
            // transfer already shown, so a page that continues the same day adds no second
            // sub-header.
            var lastDate = items.filterIsInstance<HistoryModel>().lastOrNull()?.localizedDate
            for (transaction in answer.transactions.orEmpty()) {
                // An unreadable or missing date gives an empty date and time, so all such rows
                // fall under one empty sub-header.
                val (date, time) = transaction.transactionDateTime.dateAndTime()
                // A missing id or amount becomes 0 and missing texts become empty, so one
                // incomplete transfer doesn't fail the whole page.
                val model = HistoryModel(
                    transaction.transactionId ?: 0, transaction.foreignPartyFullName.orEmpty(), transaction.country.orEmpty(),
                    transaction.clientAmount ?: 0, transaction.clientCurrency.orEmpty(), time, date, transaction.status.toTransferStatus(), type,
                )
                // A sub-header is inserted whenever the date changes: rows dated day A, A, B
                // become header A, row, row, header B, row. The date is passed to SubHeaderModel
                // twice.
                if (lastDate != date) {
                    merged.add(SubHeaderModel(date, date))
                    lastDate = date
                }
                merged.add(model)
            }
            // more is false only when lastItem is exactly true; a null lastItem counts as more
            // pages to come.
            val more = answer.lastItem != true
            // The message carries next as the page just loaded, which a later LoadMorePayments
            // passes back to fetch as page.
            reduce(HistoryMessage.PageLoaded(type, next, merged, more))
        }
    }

    /** The transfer's cheque, from its details. */
    private fun cheque(model: HistoryModel) {
        // The loading flag is switched on here and off once the call returns, whatever its
        // outcome.
        reduce(HistoryMessage.LoadingChanged(true))
        scope.launch {
            val details = withContext(Dispatchers.IO) { service.getTransactionById(model.transactionId) }.getOrNull()
            reduce(HistoryMessage.LoadingChanged(false))
            // A failed detail call reduces a null cheque, so no dialog opens. The date and type
            // come from the tapped row, not from the details.
            reduce(HistoryMessage.ChequeLoaded(details?.let {
                    ChequeBottomSheetModel(
                        status = it.status.toTransferStatus(), statusDescription = it.errorMessage.orEmpty(),
                        transferAmount = it.transferAmount ?: 0, transferCurrency = it.transferAmountCurrency.orEmpty(),
                        cardNumber = it.clientMaskedPaymentSource.orEmpty(), cardName = it.clientPaymentSourceName.orEmpty(),
                        foreignPartyFullName = it.foreignPartyFullName.orEmpty(), country = it.country.orEmpty(),
                        totalAmount = it.totalAmount ?: 0, totalCurrency = it.totalAmountCurrency.orEmpty(),
                        commissionAmount = it.commissionAmount ?: 0, commissionCurrency = it.commissionAmountCurrency.orEmpty(),
                        transactionNumber = it.referenceNumber, localizedDate = model.localizedDate, type = model.type,
                    )
                }))
        }
    }
}

/** The date ("d MMMM yyyy") and time of a transfer's "dd.MM.yyyy HH:mm"; both empty when it can't be read. */
private fun String?.dateAndTime(): Pair<String, String> = try {
    // The text must match dd.MM.yyyy HH:mm exactly. A null becomes an empty string, which fails to
    // parse and yields the empty pair. The date is reformatted with the month name in the device's
    // default locale.
    val at = LocalDateTime.parse(this.orEmpty(), DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
    at.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault())) to at.format(DateTimeFormatter.ofPattern("HH:mm"))
} catch (e: DateTimeParseException) {
    "" to ""
}

/** The service's status: done, cancelled (or failed), else in progress. */
private fun String?.toTransferStatus() = when (this?.uppercase()) {
    "SUCCESS" -> TransferStatus.SUCCESS
    "CANCELLED", "CANCELED", "FAILED", "ERROR" -> TransferStatus.CANCELLED
    else -> TransferStatus.PROGRESS
}

/** UPT's history: the sent and received tabs, the transfers by date, a transfer's cheque. */
class UptHistoryFragment : BaseFragment2() {

    internal val store: UptHistoryStore by viewModel(Lifecycle.State.CREATED) {
        // The store's close callback pops the activity's back stack; ExitScreen is the action that
        // calls it.
        UptHistoryStore(findDeps(this, AstraSendServices::class.java).transferService) { requireActivity().supportFragmentManager.popBackStack() }
    }

    override fun onDestroy() {
        // The store is cancelled only when the destroy is not a configuration change, so a
        // rotation does not stop its running loads.
        if (!requireActivity().isChangingConfigurations) store.clear()
        super.onDestroy()
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes the screen on each new state the store emits.
        val state by store.state.collectAsState()
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
            Header(state = HeadingHeader(text = stringResource(R.string.upt_title) + ": " + stringResource(R.string.asia_pay_monitoring_title)), onBackClick = {
                store.accept(PaymentsAction2.ExitScreen)
            })
            // The selected index is the type's ordinal, the same number ShowMessageRes carries
            // back; accept maps SEND's ordinal to SEND and any other to RECEIVE.
            TabRow(state.currentHistoryType.ordinal) {
                HistoryType.entries.forEach { type ->
                    Tab(type == state.currentHistoryType, { store.accept(PaymentsAction2.ShowMessageRes(type.ordinal)) }, text = {
                        Text(stringResource(if (type == HistoryType.SEND) R.string.international_transfer_send_tab else R.string.international_transfer_receive_tab))
                    })
                }
            }
            LazyColumn(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // Rows are keyed by id, and LazyColumn requires unique keys, so headers and
                // transfers in one list must never share an id.
                items(state.currentList, key = { it.id }) { item ->
                    when (item) {
                        is SubHeaderModel -> Text(item.header.toString(), Modifier.padding(vertical = 8.dp), color = AppTheme.colors.textSecondary)
                        is HistoryModel -> Row(Modifier.fillMaxWidth().clickable { store.accept(PaymentsAction2.ShowPayment(item)) }.padding(vertical = 8.dp)) {
                            Column(Modifier.weight(1f)) {
                                Text(item.receiverFullName, color = AppTheme.colors.textPrimary)
                                Text("${item.receiverCountry} · ${item.time} · ${item.status.name}", color = AppTheme.colors.textSecondary)
                            }
                            // The amount is divided by 100 before formatting, so 150000 is shown
                            // as 1500.0 formatted, followed by its currency.
                            Text("${(item.senderAmount / 100.0).formatAmountWithSpaces()} ${item.senderCurrency}", color = AppTheme.colors.textPrimary)
                        }
                    }
                }
                // The More row appears only after a successful load while more pages remain; a
                // failed load shows the retry row instead.
                if (state.hasNextRequestPage && state.currentLoadingState is LoadingState.Succeeded) item {
                    TextButton({ store.accept(PaymentsAction2.LoadMorePayments) }) { Text(stringResource(R.string.upt_history_more)) }
                }
                if (state.currentLoadingState is LoadingState.Failed) item {
                    TextButton({ store.accept(PaymentsAction2.RefreshPayments) }) { Text(stringResource(R.string.ui_load_state_error_message)) }
                }
            }
        }
        // The cheque dialog shows whenever chequeModel is set, and both dismissing it and its
        // close button reduce it back to null. Blank fields are dropped from the dialog's lines.
        state.chequeModel?.let { cheque ->
            AlertDialog(
                onDismissRequest = { store.accept(PaymentsAction2.OnCloseCheque) },
                confirmButton = { TextButton({ store.accept(PaymentsAction2.OnCloseCheque) }) { Text(stringResource(R.string.to_close)) } },
                title = { Text("${cheque.transferAmountDouble.formatAmountWithSpaces()} ${cheque.transferCurrency}") },
                text = {
                    Text(
                        listOf(cheque.foreignPartyFullName, cheque.country, cheque.localizedDate, "${cheque.cardName} ${cheque.cardNumber}",
                            "${cheque.totalAmountDouble.formatAmountWithSpaces()} ${cheque.totalCurrency}", cheque.transactionNumber?.toString().orEmpty())
                            .filter { it.isNotBlank() }.joinToString("\n")
                    )
                },
            )
        }
    }
}
