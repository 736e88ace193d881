/*
 * Builds the state store for the monitoring history filter screen, seeding its first state from
 * optional screen arguments. Date range, quick-date choice, transaction type, filter list and
 * selected card ids are taken from the arguments when present. Otherwise they fall back to empty
 * or default values. Every public call is forwarded unchanged to one inner store created by the
 * injected ContentSlot.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.monitoring.history.filter.data.model.item.dateRangeTitleTextListItem
import uz.gallenex.feature.monitoring.history.filter.data.model.list.FilterOptionList
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.QuickDateIdOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

class MonitoringHistoryFilterStore(
    args: MonitoringHistoryFilterArgs?,
    private val executors: Set<ActionExecutor<FilterIntent, @JvmSuppressWildcards Holder, MonitoringHistoryFilterState, FilterState, FilterIntent.NavUp>>,
    observer: AnalyticsEventHandler,
    storeFactory: ContentSlot
) : ScreenStore<FilterIntent, MonitoringHistoryFilterState, FilterIntent.NavUp>,
    StateStore<FilterIntent, MonitoringHistoryFilterState, FilterIntent.NavUp> {

    /**
     * All state, labels and lifecycle live in this inner store, and this class only forwards to
     * it.
     */
    private val store: StateStore<FilterIntent, MonitoringHistoryFilterState, FilterIntent.NavUp>

    init {
        // With null args every derived value below is null. The filter list then falls back to
        // FilterOptionList() and the transaction type falls back to TransactionTypeOption.All.
        val filterOptions = args?.filterOptions
        // find returns only the first matching option, so any later DateRangeOption in the list is
        // ignored. The same holds for the quick-date and transaction-type lookups.
        val dateRangeOption = filterOptions?.find { it is DateRangeOption } as? DateRangeOption
        // Both dates use the "dd.MM.yy" pattern. DateRangeList takes endDate first and startDate
        // second, so the positions must not be swapped.
        val endDate = dateRangeOption?.endDate?.let { DateFormatter.format(it, "dd.MM.yy") }
        val quickDateIdOption = filterOptions?.find { it is QuickDateIdOption } as? QuickDateIdOption
        val startDate = dateRangeOption?.startDate?.let { DateFormatter.format(it, "dd.MM.yy") }
        val transactionTypeOption = filterOptions?.find { it is TransactionTypeOption } as? TransactionTypeOption
        // The state's fields are positional. The last field is the construction time from
        // System.currentTimeMillis.
        store = storeFactory.createStore(
            initialState = MonitoringHistoryFilterState(
                DateRangeList(endDate, startDate, "DateRangeListItem"),
                dateRangeTitleTextListItem(),
                filterOptions ?: FilterOptionList(),
                args?.selectedCardsIds,
                emptyList(),
                QuickDateFilterTypeList(quickDateIdOption, "QuickDateFilterTypeListItem"),
                transactionTypeOption ?: TransactionTypeOption.All,
                null,
                0,
                System.currentTimeMillis()
            ),
            bootstrapper = ActionsBootstrapper(Holder.Singleton),
            executorFactory = { ActionExecutors(executors) },
            labels = setOf(observer),
            reducer = FilterReducer()
        )
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: FilterIntent) {
        store.accept(intent)
    }

    override fun states(observer: StoreObserver<MonitoringHistoryFilterState>): Subscription =
        store.states(observer)

    override fun labels(observer: StoreObserver<FilterIntent.NavUp>): Subscription =
        store.labels(observer)

    override val state: MonitoringHistoryFilterState
        get() = store.state

    override fun init() {
        store.init()
    }
}
