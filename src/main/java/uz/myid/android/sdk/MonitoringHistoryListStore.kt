/*
 * Defines the monitoring history list's store: the screen's intents, its one-time labels, the list
 * state, the messages that change that state, a reducer and an executor that pages the monitoring
 * API. The executor reports messages and labels to the observer it was subscribed with and reads
 * the current state back through it. MonitoringHistoryReducer folds each message into
 * MonitoringHistoryState. Every load cancels the one in flight, posts a Loading message and later
 * posts either PageLoaded or Failed. subscribe has to come before dispatch or accept, because
 * reading state throws while no observer is set.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.monitoring.history.filter.data.model.list.FilterOptionList
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.FilterOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction
import uz.gallenex.feature.monitoring.history.list.data.model.balance.MonthlyBalance
import uz.gallenex.feature.monitoring.history.list.data.model.filter.FilterType
import uz.gallenex.resource.text.Text
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.MonitoringRequest
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction as MonitoringTransaction

/** A screen store under the name that the history stores implement it by. */
typealias StoreIntentSource<Intent, State, Label> = Store3<Intent, State, Label>

/** The history list's mappers: each holds its label and maps it with [Mapper.map]. */
typealias Transformer4<Input, Output> = Mapper<Input, Output>

/** What the history list screen sends its store. */
sealed interface MonitoringHistoryIntent {
    /** Sent on every resume: the first page is loaded again. */
    data object Start : MonitoringHistoryIntent

    /** A filter chip's remove button: that filter is dropped. */
    data class FilterSelected(val filter: FilterType) : MonitoringHistoryIntent

    // Sent after a failure. The executor reloads page 0, or retries the page after the last loaded
    // one.
    data object Retry : MonitoringHistoryIntent

    // Sent as the list nears its end. It is ignored unless another page exists, the last load did
    // not fail and nothing is loading.
    data object LoadNextPage : MonitoringHistoryIntent

    // Pull-to-refresh reloads from page 0 with Load.Refresh, so the swipe spinner shows instead of
    // the shimmer.
    data object Refresh : MonitoringHistoryIntent

    // The executor answers a row tap with an Item label, and MonitoringHistoryAnalytics logs the
    // click.
    data class TransactionClicked(val transaction: Transaction) : MonitoringHistoryIntent

    // Answered with a Value label that carries the current filter options and card selection.
    data object OpenFilter : MonitoringHistoryIntent

    /** The filter screen's answer. */
    data class ApplyFilters(val options: MonitoringFilterOptions) : MonitoringHistoryIntent

    // The executor changes nothing for Confirm or Cancel.
    data object Confirm : MonitoringHistoryIntent

    data object Cancel : MonitoringHistoryIntent
}

/** What the history store asks the screen to do once. */
sealed interface MonitoringHistoryLabel : ApiResponse {
    /** Open the filter screen with the current filters. */
    class Value(val value: MonitoringHistoryFilterArgs) : MonitoringHistoryLabel

    /** Every filter was removed: the filter screen's pending state is reset. */
    data object Empty : MonitoringHistoryLabel

    /** Open the transaction's details. */
    class Item(val item: Transaction) : MonitoringHistoryLabel

    data object ConfirmClicked : MonitoringHistoryLabel

    data object CancelClicked : MonitoringHistoryLabel
}

/** The effects that the history screen handles (see ResultMapper). */
class LoadFilterOptions(val key: MonitoringHistoryFilterArgs)

typealias ValueResult = LoadFilterOptions

class TransactionItem2(val transaction: Transaction)

/** The store's start action. */
enum class NoOpMarker { DEFAULT }

/** A state that carries the month's income total (the history list's, see MonthlyBalanceBinder). */
interface MonthlyBalanceState {
    /**
     * Null until page 0 brings an income total that parses as a number.
     */
    val monthlyBalance: MonthlyBalance?
}

/**
 * The history list: the loaded pages of transactions, the month's income ([monthlyBalance]) and
 * expense ([balance]) and the filters they are loaded with.
 */
data class MonitoringHistoryState(
    val transactions: List<Transaction> = emptyList(),
    /** The last loaded page; -1 before the first one. */
    val page: Int = -1,
    val hasNext: Boolean = false,
    val load: Load = Load.Idle,
    val failed: Boolean = false,
    override val monthlyBalance: MonthlyBalance? = null,
    val balance: MonthlyBalance? = null,
    val filterOptions: List<FilterOption> = emptyList(),
    val selectedIds: Set<String>? = null,
) : MonthlyBalanceState {
    /**
     * Idle means nothing is loading. First and Next show the list footer's spinner, Refresh shows
     * the swipe spinner, and First also drives isLoading.
     */
    enum class Load { Idle, First, Refresh, Next }

    /** The first page is loading with nothing shown yet: the totals shimmer. */
    val isLoading: Boolean get() = load == Load.First

    val isRefreshing: Boolean get() = load == Load.Refresh

    /** Nothing is loading: the list shows what it has. */
    val enabled: Boolean get() = load == Load.Idle

    /**
     * The first transaction-type option among the filters, or null when none is set.
     */
    val transactionTypeOption: TransactionTypeOption?
        get() = filterOptions.filterIsInstance<TransactionTypeOption>().firstOrNull()

    /**
     * True when any chip shows or any cards are selected. ApplyFilters stores an empty card
     * selection as null, so that selection does not count.
     */
    val filtersApplied: Boolean get() = filterTypes.isNotEmpty() || selectedIds != null

    /** The chips of the applied filters. */
    val filterTypes: List<FilterType>
        get() = filterOptions.mapNotNull { option ->
            when (option) {
                // Income and Expense become transaction-type chips, and a date range becomes a
                // chip of its set bounds in dd.MM.yy form, joined by an en dash, or one date alone
                // if the other bound is null. Any other option maps to null and gets no chip.
                TransactionTypeOption.Income -> FilterType.TransactionType(Text.Res(R.string.monitoring_history_income))
                TransactionTypeOption.Expense -> FilterType.TransactionType(Text.Res(R.string.monitoring_history_expense))
                is DateRangeOption -> FilterType.DateRangeType(
                    Text.Plain(listOfNotNull(option.startDate, option.endDate).joinToString(" – ") { CHIP_DATE.format(it) }),
                )
                else -> null
            }
        }

    private companion object {
        val CHIP_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy")
    }
}

/** The history store's state changes. */
sealed interface MonitoringHistoryMessage {
    /**
     * Starts a load of the given kind and clears the failed flag.
     */
    data class Loading(val load: MonitoringHistoryState.Load) : MonitoringHistoryMessage

    /** A loaded page: page 0 replaces the list, a later one is appended. */
    data class PageLoaded(
        val page: Int,
        val transactions: List<Transaction>,
        val hasNext: Boolean,
        val income: MonthlyBalance?,
        val expense: MonthlyBalance?,
    ) : MonitoringHistoryMessage

    /**
     * Ends the load and sets failed, which the footer, the next-page guard and Retry all read.
     */
    data object Failed : MonitoringHistoryMessage

    /**
     * Replaces the filter options and the card selection; a null selectedIds means no card filter.
     */
    data class Filters(val options: List<FilterOption>, val selectedIds: Set<String>?) : MonitoringHistoryMessage
}

/** The message type under the name that the history store names it. */
typealias Absent = MonitoringHistoryMessage

class MonitoringHistoryReducer : Reducer<MonitoringHistoryState, Absent> {
    /**
     * Page 0 replaces the rows and both monthly totals, while a later page appends its rows and
     * keeps the totals from page 0. For example, after pages 0 and 1 of 15 rows each, the list
     * holds 30 rows and page is 1.
     */
    override fun reduce(state: MonitoringHistoryState, message: Absent): MonitoringHistoryState = when (message) {
        is MonitoringHistoryMessage.Loading -> state.copy(load = message.load, failed = false)
        is MonitoringHistoryMessage.PageLoaded -> state.copy(
            transactions = if (message.page == 0) message.transactions else state.transactions + message.transactions,
            page = message.page,
            hasNext = message.hasNext,
            load = MonitoringHistoryState.Load.Idle,
            failed = false,
            monthlyBalance = if (message.page == 0) message.income else state.monthlyBalance,
            balance = if (message.page == 0) message.expense else state.balance,
        )
        MonitoringHistoryMessage.Failed -> state.copy(load = MonitoringHistoryState.Load.Idle, failed = true)
        is MonitoringHistoryMessage.Filters -> state.copy(filterOptions = message.options, selectedIds = message.selectedIds)
    }
}

/**
 * Pages through the bank's monitoring history ([PAGE_SIZE] a page, the page number as offset) for
 * the filtered cards and dates; the first page also gives the income and expense totals.
 */
class MonitoringHistoryListExecutor(
    private val repository: MainMonitoringRepository,
) : MviStore<MonitoringHistoryIntent, NoOpMarker, MonitoringHistoryState, Absent, MonitoringHistoryLabel> {

    /**
     * Set by subscribe and cleared by dispose. Both reading the state and posting messages or
     * labels go through it.
     */
    private var observer: MviStore.StoreObserver<MonitoringHistoryState, Absent, NoOpMarker, MonitoringHistoryLabel>? = null
    /**
     * Main.immediate keeps the messages on the main thread, and SupervisorJob lets the scope
     * outlive a child that fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The running request; each new load cancels it before starting its own.
     */
    private var loading: Job? = null
    /**
     * The page number of the latest load started, whatever its outcome. Retry reads it to choose
     * between page 0 and the next page.
     */
    private var lastPage = 0

    /**
     * Throws IllegalStateException if read before subscribe or after dispose.
     */
    private val state: MonitoringHistoryState get() = checkNotNull(observer).state

    override fun subscribe(observer: MviStore.StoreObserver<MonitoringHistoryState, Absent, NoOpMarker, MonitoringHistoryLabel>) {
        this.observer = observer
    }

    /**
     * The store's start action loads page 0 with Load.First.
     */
    override fun dispatch(action: NoOpMarker) = load(0, MonitoringHistoryState.Load.First)

    override fun accept(intent: MonitoringHistoryIntent) {
        when (intent) {
            // The first resume follows the start load, which is still running.
            MonitoringHistoryIntent.Start -> if (loading?.isActive != true) load(0, MonitoringHistoryState.Load.Refresh)
            // Reloads page 0 even while a load is running; the running load is cancelled first.
            MonitoringHistoryIntent.Refresh -> load(0, MonitoringHistoryState.Load.Refresh)
            // For example, with page 2 loaded and hasNext true this requests page 3. After a
            // failure it waits for Retry.
            MonitoringHistoryIntent.LoadNextPage ->
                if (state.hasNext && !state.failed && loading?.isActive != true) load(state.page + 1, MonitoringHistoryState.Load.Next)
            // Restarts from page 0 when nothing was loaded yet or when the failed load was page 0.
            // Otherwise it asks for the page after the last loaded one: with page 2 loaded and
            // page 3 failed, it asks for page 3 again.
            MonitoringHistoryIntent.Retry ->
                if (state.page < 0 || lastPage == 0) load(0, MonitoringHistoryState.Load.First) else load(state.page + 1, MonitoringHistoryState.Load.Next)
            is MonitoringHistoryIntent.FilterSelected -> {
                // Drops every option of the removed chip's kind, so removing the date chip drops
                // all date ranges; the card selection stays.
                val options = state.filterOptions.filterNot { option ->
                    when (intent.filter) {
                        is FilterType.TransactionType -> option is TransactionTypeOption
                        is FilterType.DateRangeType -> option is DateRangeOption
                    }
                }
                observer?.onMessage(MonitoringHistoryMessage.Filters(options, state.selectedIds))
                // Checked after Filters is posted. Empty goes out only if the state then shows no
                // chip and no card selection.
                if (!state.filtersApplied) observer?.onLabel(MonitoringHistoryLabel.Empty)
                // Any change of filter reloads from page 0 with Load.First.
                load(0, MonitoringHistoryState.Load.First)
            }
            is MonitoringHistoryIntent.ApplyFilters -> {
                // An empty card list is stored as null, so it counts as no card filter.
                observer?.onMessage(
                    MonitoringHistoryMessage.Filters(
                        intent.options.filterOptionList,
                        intent.options.paymentMethodIds.takeIf { it.isNotEmpty() },
                    ),
                )
                load(0, MonitoringHistoryState.Load.First)
            }
            // Hands the current options and card selection to the filter screen, so it opens with
            // them.
            MonitoringHistoryIntent.OpenFilter -> observer?.onLabel(
                MonitoringHistoryLabel.Value(MonitoringHistoryFilterArgs(FilterOptionList(state.filterOptions), state.selectedIds)),
            )
            is MonitoringHistoryIntent.TransactionClicked -> observer?.onLabel(MonitoringHistoryLabel.Item(intent.transaction))
            MonitoringHistoryIntent.Confirm, MonitoringHistoryIntent.Cancel -> Unit
        }
    }

    /**
     * Cancels the previous request, records the page, posts Loading, then builds the request from
     * the state's current filters and fetches it in the scope.
     */
    private fun load(page: Int, load: MonitoringHistoryState.Load) {
        loading?.cancel()
        lastPage = page
        observer?.onMessage(MonitoringHistoryMessage.Loading(load))
        // Only the first date range option is used, and a missing bound is sent as null.
        val dates = state.filterOptions.filterIsInstance<DateRangeOption>().firstOrNull()
        // Date bounds are read in the device's time zone and sent as epoch milliseconds; the page
        // number goes next to PAGE_SIZE.
        val request = MonitoringRequest(
            PAGE_SIZE,
            page,
            state.selectedIds?.toList(),
            dates?.startDate?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
            dates?.endDate?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
        )
        loading = scope.launch {
            // Cancellation is rethrown, so a cancelled load ends without posting Failed. Any other
            // error becomes null data.
            val data = try {
                repository.requestCardsMonitoringData(request).getOrThrow().data
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            // A null body or a failed request posts Failed. Otherwise rows are mapped, and hasNext
            // counts as true only when the server sends true.
            observer?.onMessage(
                if (data == null) {
                    MonitoringHistoryMessage.Failed
                } else {
                    MonitoringHistoryMessage.PageLoaded(
                        page,
                        data.transactions.orEmpty().map { it.toHistoryTransaction() },
                        data.hasNext == true,
                        data.income.toBalance(),
                        data.expense.toBalance(),
                    )
                },
            )
        }
    }

    /**
     * Cancels any running load and detaches the observer; reading state throws after this.
     */
    override fun dispose() {
        scope.cancel()
        observer = null
    }

    /**
     * A missing total or one that is not a number gives null. For example, " 1500.50 " becomes
     * 1500.50 in CURRENCY.
     */
    private fun String?.toBalance(): MonthlyBalance? = this?.toBigDecimalOrNull()?.let { MonthlyBalance(CURRENCY, it) }

    private companion object {
        /**
         * The number of rows asked for per page.
         */
        const val PAGE_SIZE = 15
        /**
         * Both monthly totals are labelled with this currency, whatever the rows' own currencies
         * are.
         */
        const val CURRENCY = "UZS"
    }
}

/**
 * Trims surrounding spaces and returns null instead of throwing on text that BigDecimal cannot
 * parse.
 */
private fun String.toBigDecimalOrNull(): BigDecimal? = runCatching { BigDecimal(trim()) }.getOrNull()

/** A row of the monitoring API as the history list's transaction. */
private fun MonitoringTransaction.toHistoryTransaction(): Transaction {
    val row = this
    // Each property is initialised from the row when the object is built, so later changes to the
    // row do not show through.
    return object : Transaction {
        override val id: Long = row.id
        override val amount: String? = row.amount
        override val bmId: String? = row.bmId
        override val cardBankName: String? = row.cardBankName
        override val cardType: String? = row.cardType
        override val chequeId: Long? = row.chequeId
        override val comment: String? = row.comment
        override val currency: String? = row.currency
        override val date: String? = row.date
        override val merchant: String? = row.merchant
        override val outletName: String? = row.outletName
        override val paymentType: String? = row.paymentType
        override val status: String? = row.status
        override val terminal: String? = row.terminal
        override val transactionExternalId: String? = row.transactionExternalId
        override val transactionType: String? = row.transactionType
        override val address: String? = row.address
        override val senderName: String? = row.senderName
        override val senderCard: String? = row.senderCard
        override val senderAmount: String? = row.senderAmount
        override val senderCurrency: String? = row.senderCurrency
        override val receiverName: String? = row.receiverName
        override val receiverCard: String? = row.receiverCard
        override val receiverAmount: String? = row.receiverAmount
        override val receiverCurrency: String? = row.receiverCurrency
        override val maskedPan: String? = row.maskedPan
        override val logoUrl: String? = row.logoUrl
        override val canRepeat: Boolean? = row.canRepeat
        override val canFavourite: Boolean? = row.canFavourite
        override val commission: String? = row.commission
        override val inAppTrans: Boolean? = row.inAppTrans
        override val clientTranId: String? = row.clientTranId
    }
}
