package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction

/** What the history list screen takes from its component. */
interface ScreenCallbacks3 {
    /** The list's store; the screen keeps it across configuration changes. */
    fun historyListStore(): ObservableStore3

    /** The link to the screens that the list opens: the filter and a transaction's details. */
    fun filterStore(): MonitoringHistoryStore
}

/** The history list's component, built from what its host hands in. */
class MonitoringHistoryListComponentImpl(private val deps: MonitoringHistoryListDeps) : ScreenStateProvider2 {

    private val screens = MonitoringHistoryScreens()

    override val stateHolder: ObservableStore3 by lazy {
        ObservableStore3(
            setOf(MonitoringHistoryListExecutor(deps.monitoringRepository())),
            MonitoringHistoryAnalytics(deps.analyticsManager()),
            StoreFactory,
        )
    }

    override fun historyListStore(): ObservableStore3 = stateHolder

    override fun filterStore(): MonitoringHistoryStore = screens
}

/**
 * The history list's side of its filter and details screens: the filter screen is opened with
 * [pendingFilter] and answers through [publishFilterOptions]; the details screen shows
 * [selectedTransaction].
 */
class MonitoringHistoryScreens : MonitoringHistoryStore {

    var pendingFilter: MonitoringHistoryFilterArgs? = null
        private set

    private val filterOptions = MutableSharedFlow<MonitoringFilterOptions>(extraBufferCapacity = 1)

    private val selected = MutableStateFlow<Transaction?>(null)

    val selectedTransaction: StateFlow<Transaction?> get() = selected

    override fun loadTransactions(args: MonitoringHistoryFilterArgs?): Flow<MonitoringFilterOptions> {
        pendingFilter = args
        // One answer per opening, so a list that opened the filter twice applies each answer once.
        return filterOptions.take(1)
    }

    /** The filter screen's choice, handed to the list that opened it. */
    fun publishFilterOptions(options: MonitoringFilterOptions) {
        pendingFilter = null
        filterOptions.tryEmit(options)
    }

    override fun selectTransaction(transaction: Transaction) {
        selected.value = transaction
    }

    override fun reset() {
        pendingFilter = null
        selected.value = null
    }
}

/** Logs a click on a history transaction. */
class MonitoringHistoryAnalytics(private val analytics: AnalyticsManager) : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        if (intent is MonitoringHistoryIntent.TransactionClicked) {
            analytics.logEvent(MonitoringTransactionClickEvent(null, intent.transaction.currency, intent.transaction.transactionType.orEmpty()))
        }
    }
}
