package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction

/** What the history list screen takes from its component. */
interface ScreenCallbacks3 {
    /** The list's store; the screen keeps it across configuration changes. */
    fun historyListStore(): ObservableStore3

    /** The link to the screens that the list opens: the filter and its date pickers. */
    fun filterStore(): MonitoringHistoryStore
}

/** The history list's component, built from what its host hands in. */
class MonitoringHistoryListComponentImpl(private val deps: MonitoringHistoryListDeps) : ScreenStateProvider2 {

    private val screens = deps.historyScreens()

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
 * The history list's side of its filter screen: the filter sheet ([TransactionsFragment]) is shown on
 * [fragmentManager] with the list's filter in its arguments and answers through [publishFilterOptions];
 * its date pickers answer through [publishDatePickerResult]. No file holds a transaction details
 * screen, so [selectTransaction] and [reset] keep nothing.
 */
class MonitoringHistoryScreens(
    private val fragmentManager: FragmentManager,
    private val paymentMethods: PaymentStepMarker,
) : MonitoringHistoryStore, FilterParentDependencies, TransactionsFilterActions, DatePickerDeps {

    override val actions: TransactionsFilterActions get() = this

    /** The open picker's observer: each opening replaces it, so a date goes to the field that was tapped. */
    private var dateObserver: ((DateValue) -> Unit)? = null

    private val filterOptions = MutableSharedFlow<MonitoringFilterOptions>(extraBufferCapacity = 1)

    override fun loadTransactions(args: MonitoringHistoryFilterArgs?): Flow<MonitoringFilterOptions> {
        TransactionsFragment().apply { arguments = bundleOf(MonitoringHistoryFilterArgs::class.java.name to args) }
            .show(fragmentManager, TransactionsFragment::class.java.name)
        // One answer per opening, so a list that opened the filter twice applies each answer once.
        return filterOptions.take(1)
    }

    /** The filter screen's choice, handed to the list that opened it. */
    fun publishFilterOptions(options: MonitoringFilterOptions) {
        filterOptions.tryEmit(options)
    }

    /** The user's cards and wallets to filter by. */
    override suspend fun loadPaymentMethods(): List<PaymentMethod> = paymentMethods.getPaymentMethods().getOrThrow()

    override fun onFinished(result: MonitoringFilterOptions) = publishFilterOptions(result)

    override fun onDismiss() = reset()

    override fun dismiss() = reset()

    override fun openStartDatePicker(args: DatePickerArgs) = openDatePicker(args)

    override fun openEndDatePicker(args: DatePickerArgs) = openDatePicker(args)

    private fun openDatePicker(args: DatePickerArgs): NavResultFlow<DateValue> {
        DatePickerFragment().apply { setParcelableArgument(args) }.show(fragmentManager, DatePickerFragment::class.java.name)
        return NavResultFlow { _, observer -> dateObserver = observer }
    }

    override fun publishDatePickerResult(result: DateValue) {
        dateObserver?.invoke(result)
    }

    override fun selectTransaction(transaction: Transaction) = Unit

    override fun reset() = Unit
}

/** Logs a click on a history transaction. */
class MonitoringHistoryAnalytics(private val analytics: AnalyticsManager) : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        if (intent is MonitoringHistoryIntent.TransactionClicked) {
            analytics.logEvent(MonitoringTransactionClickEvent(null, intent.transaction.currency, intent.transaction.transactionType.orEmpty()))
        }
    }
}
