/*
 * Pages AstraSend's operation history for each side (received and sent) into a StateFlow and shows
 * it as tabs, a date-grouped list, a load-more button and a received transfer's cheque sheet. The
 * fragment only sends intents to the store and draws its state. The store keeps one map entry per
 * HistoryType for items, last page, whether more exist and loading state, so switching tabs never
 * drops the other side's list. The store starts loading RECEIVE as soon as it is built and must be
 * cleared when its screen is gone, or its loads keep running.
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
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import java.io.File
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
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendTransactionStatus
import uz.gallenex.feature.astrasend.history.data.model.HistoryModel
import uz.gallenex.feature.astrasend.history.data.model.HistoryType
import uz.gallenex.feature.astrasend.history.data.model.LoadingState
import uz.gallenex.feature.astrasend.history.data.model.ReceivingChequeBottomSheetModel
import uz.gallenex.feature.astrasend.history.data.model.TransferStatus

/*
 * AstraSend's history screen, which no file holds. The first commit keeps its models (HistoryModel,
 * HistoryType, LoadingState) and another version's executor and row pieces (AstraSendHistoryExecutor,
 * HistoryItemAction, HistoryMessageReducer), over a state, messages and a SourceType in no file. The
 * store pages each side (sent, received) as the executor does (20 a page, a date sub-header before
 * each new date) on AstraSendApi's operations; a received transfer tapped shows the first commit's cheque sheet
 * (ReceivingChequeSheet).
 */

/** An operation of the AstraSend history, with the fields the first commit's HistoryPaymentMapper reads. */
class AstraSendOperation(
    val id: String? = null,
    val operationState: String? = null,
    val date: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val senderName: String? = null,
    val senderCountry: String? = null,
    val cardName: String? = null,
    val accountOrMaskedPan: String? = null,
    val clientAmount: Long? = null,
    val clientCurrency: String? = null,
    val clientExRate: Double? = null,
    val mtcn: String? = null,
)

/** Each side's items, page and loading state; the side shown and the transfer whose cheque is shown. */
data class AstraSendHistoryState(
    val type: HistoryType = HistoryType.RECEIVE,
    val items: Map<HistoryType, List<IdentifiedItem2>> = emptyMap(),
    val pages: Map<HistoryType, Int> = emptyMap(),
    val hasMore: Map<HistoryType, Boolean> = emptyMap(),
    val loading: Map<HistoryType, LoadingState> = emptyMap(),
    val cheque: ReceivingChequeBottomSheetModel? = null,
) {
    /**
     * The shown side's rows, headers and operations together, or an empty list while that side has
     * no entry yet.
     */
    val currentItems: List<IdentifiedItem2> get() = items[type].orEmpty()
    /**
     * A side with no loading entry counts as Loading, so LoadMore and the load-more button stay
     * off for a side never fetched.
     */
    val currentLoading: LoadingState get() = loading[type] ?: LoadingState.Loading()
}

sealed interface AstraSendHistoryIntent {
    class TabSelected(val type: HistoryType) : AstraSendHistoryIntent
    class ItemSelected(val item: HistoryModel) : AstraSendHistoryIntent
    data object LoadMore : AstraSendHistoryIntent
    data object CloseCheque : AstraSendHistoryIntent
    data object Back : AstraSendHistoryIntent
}

/** The history's store over AstraSend's operations. */
class AstraSendHistoryStore(private val api: AstraSendApi, private val close: () -> Unit) {
    /**
     * SupervisorJob keeps one failed load from cancelling the other side's load; clear() cancels
     * them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val states = MutableStateFlow(AstraSendHistoryState())
    val state: StateFlow<AstraSendHistoryState> = states

    /** Stops the store's running loads; called once its screen is gone for good. */
    fun clear() = scope.cancel()

    /**
     * Matches the default type RECEIVE, so the first tab shown is already loading.
     */
    init {
        fetch(HistoryType.RECEIVE)
    }

    fun accept(intent: AstraSendHistoryIntent) {
        when (intent) {
            is AstraSendHistoryIntent.TabSelected -> {
                states.update { it.copy(type = intent.type) }
                // Fetches only a side never paged and not loading: a loaded side is kept as is,
                // while a side whose first page failed (no page, Failed) is retried on each new
                // selection.
                if (states.value.pages[intent.type] == null && states.value.loading[intent.type] !is LoadingState.Loading) fetch(intent.type)
            }
            // As AstraSend's history executor does: a received transfer shows its cheque, a sent one nothing.
            is AstraSendHistoryIntent.ItemSelected -> if (intent.item.type == HistoryType.RECEIVE) intent.item.let { item ->
                states.update {
                    // Copies the row's fields into the sheet model; a non-null cheque is what
                    // makes Content show the sheet.
                    it.copy(cheque = ReceivingChequeBottomSheetModel(item.sender, item.receiver, item.status, item.date, item.transactionId, item.mtcn, item.type))
                }
            }
            AstraSendHistoryIntent.LoadMore -> states.value.let {
                // Needs the last answer to allow more pages and no load in flight, so repeated
                // taps cannot request the same page twice.
                if (it.hasMore[it.type] == true && it.currentLoading !is LoadingState.Loading) fetch(it.type)
            }
            AstraSendHistoryIntent.CloseCheque -> states.update { it.copy(cheque = null) }
            // The close action given by the fragment, which pops the activity's back stack.
            AstraSendHistoryIntent.Back -> close()
        }
    }

    /** The next page of [type], appended to what it holds. */
    private fun fetch(type: HistoryType) {
        // Marked before the coroutine starts, so an intent arriving before the answer already sees
        // Loading and does not start a second fetch.
        states.update { it.copy(loading = it.loading + (type to LoadingState.Loading())) }
        scope.launch {
            // Pages count from 0: with no stored page this is -1 + 1 = 0; once page 0 is stored
            // the next call asks for 1.
            val next = (states.value.pages[type] ?: -1) + 1
            // Runs on IO with 20 operations a page, the side's enum name as its type; any failure
            // becomes null here.
            val answer = withContext(Dispatchers.IO) { api.getOperationHistory(type.name, next, 20) }.getOrNull()
            if (answer == null) {
                // Items and page stay as they were, so the next attempt asks for the same page
                // again.
                states.update { it.copy(loading = it.loading + (type to LoadingState.Failed())) }
                return@launch
            }
            val merged = ArrayList(states.value.items[type].orEmpty())
            // Starts from the last operation already listed, so a page that continues the same day
            // adds no second header for it.
            var lastDate = merged.filterIsInstance<HistoryModel>().lastOrNull()?.localizedDate
            for (operation in answer.operations.orEmpty()) {
                val model = operation.toHistoryModel(type)
                // A header goes before each change of date: if the list ends on day A and the page
                // holds A, A, B, only one header (B) is added, before the third operation.
                // Unparseable dates share the empty date and its header.
                if (lastDate != model.localizedDate) {
                    merged.add(AstraSendDateHeader(model.localizedDate))
                    lastDate = model.localizedDate
                }
                merged.add(model)
            }
            states.update {
                // More pages are assumed unless the answer says lastItem is true, a missing flag
                // included; Empty only when the side holds nothing at all.
                it.copy(items = it.items + (type to merged), pages = it.pages + (type to next), hasMore = it.hasMore + (type to (answer.lastItem != true)),
                    loading = it.loading + (type to if (merged.isEmpty()) LoadingState.Empty() else LoadingState.Succeeded()))
            }
        }
    }
}

/** A date's sub-header in the list. */
class AstraSendDateHeader(val date: String, override val id: String = "date:$date") : IdentifiedItem2

/** The row of an operation, as the first commit's executor builds it ("dd.MM.yyyy HH:mm" dates; done, in progress, else cancelled). */
private fun AstraSendOperation.toHistoryModel(type: HistoryType): HistoryModel {
    // A null or malformed date gives an empty day and time instead of throwing.
    val (localized, time) = try {
        val at = LocalDateTime.parse(date.orEmpty(), DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        // Input "dd.MM.yyyy HH:mm" becomes the day with the month spelled out in the device
        // locale, plus the time alone.
        at.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault())) to at.format(DateTimeFormatter.ofPattern("HH:mm"))
    } catch (e: DateTimeParseException) {
        "" to ""
    }
    return HistoryModel(
        transactionId = id.orEmpty(),
        sender = HistoryModel.HistorySender(amount ?: 0, currency.orEmpty(), senderName.orEmpty(), senderCountry.orEmpty()),
        receiver = HistoryModel.HistoryReceiver("${cardName.orEmpty()} ·· ${accountOrMaskedPan?.takeLast(4).orEmpty()}", clientAmount ?: 0, clientCurrency.orEmpty(), clientExRate),
        localizedDate = localized,
        date = date.orEmpty(),
        time = time,
        status = when (operationState) {
            // Only these two states are mapped; any other value, null included, shows as
            // cancelled.
            AstraSendTransactionStatus.IN_PROGRESS.value -> TransferStatus.PROGRESS
            AstraSendTransactionStatus.COMPLETED.value -> TransferStatus.SUCCESS
            else -> TransferStatus.CANCELLED
        },
        mtcn = mtcn.orEmpty(),
        type = type,
    )
}

/** AstraSend's history: the received and sent tabs, the transfers by date, a transfer's cheque. */
class AstraSendHistoryFragment : BaseFragment2() {

    /**
     * The store gets the service from the app's Retrofit and, as its close action, a pop of the
     * activity's back stack.
     */
    val store: AstraSendHistoryStore by viewModel(Lifecycle.State.CREATED) {
        AstraSendHistoryStore(ActivityComponentImpl.AppGraph.get(requireContext()).retrofit.create(AstraSendApi::class.java)) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        // On a configuration change the store's loads keep running; otherwise they are cancelled.
        if (!requireActivity().isChangingConfigurations) store.clear()
        super.onDestroy()
    }

    @Composable
    override fun Content() {
        // Each state update recomposes the screen.
        val state by store.state.collectAsState()
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
            Header(state = HeadingHeader(text = "AstraSend: " + stringResource(R.string.asia_pay_monitoring_title)), onBackClick = {
                store.accept(AstraSendHistoryIntent.Back)
            })
            // The selected tab follows the shown side's position; selecting a tab goes through the
            // store rather than local state.
            TabRow(state.type.position) {
                HistoryType.entries.forEach { type ->
                    Tab(type == state.type, { store.accept(AstraSendHistoryIntent.TabSelected(type)) }, text = {
                        Text(stringResource(if (type == HistoryType.SEND) R.string.international_transfer_send_tab else R.string.international_transfer_receive_tab))
                    })
                }
            }
            LazyColumn(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // Headers key on "date:" plus their date, operations on their own id.
                items(state.currentItems, key = { it.id }) { item ->
                    when (item) {
                        is AstraSendDateHeader -> Text(item.date, Modifier.padding(vertical = 8.dp), color = AppTheme.colors.textSecondary)
                        is HistoryModel -> Row(Modifier.fillMaxWidth().clickable { store.accept(AstraSendHistoryIntent.ItemSelected(item)) }.padding(vertical = 8.dp)) {
                            Column(Modifier.weight(1f)) {
                                Text(item.sender.fullName, color = AppTheme.colors.textPrimary)
                                Text("${item.sender.country} · ${item.time} · ${item.status.name}", color = AppTheme.colors.textSecondary)
                            }
                            Text(item.sender.senderAmount, color = AppTheme.colors.textPrimary)
                        }
                    }
                }
                // Shown only after a successful load with more pages, hidden while loading, after
                // a failure or for an empty side.
                if (state.hasMore[state.type] == true && state.currentLoading is LoadingState.Succeeded) item {
                    TextButton({ store.accept(AstraSendHistoryIntent.LoadMore) }) { Text(stringResource(R.string.upt_history_more)) }
                }
            }
        }
        // The sheet lives while the state holds a cheque; dismissing it clears that field through
        // the store.
        state.cheque?.let { cheque ->
            ReceivingChequeSheet(cheque, onDismiss = { store.accept(AstraSendHistoryIntent.CloseCheque) }, onShare = ::share)
        }
    }

    /** Shares the cheque's image from the cache through the app's file provider. */
    private fun share(bitmap: ImageBitmap) {
        val context = requireContext()
        // One fixed file in the cache, overwritten by each share.
        val file = File(context.cacheDir, "astrasend_cheque.png")
        file.outputStream().use { bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // FileProvider needs a provider registered with the package name as its authority, or this
        // call throws.
        val uri = FileProvider.getUriForFile(context, context.packageName, file)
        // The read grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }
}
