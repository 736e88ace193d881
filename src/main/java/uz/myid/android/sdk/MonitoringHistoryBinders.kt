package uz.myid.android.sdk

import androidx.core.view.isVisible
import uz.gallenex.feature.monitoring.history.list.data.model.filter.FilterType
import uz.gallenex.feature.monitoring.history.list.ui.view.MonthlyTotal

/** The history screen's binders: each state goes to every binder, in the order they were added. */
class BindersRegistry {
    val binders: ArrayList<ValueListener<*>> = arrayListOf()

    @Suppress("UNCHECKED_CAST")
    fun render(state: Any) {
        binders.forEach { (it as ValueListener<Any>).accept(state) }
    }
}

/** The chips of the applied filters. */
class FilterChipsBinder(private val view: FilterChipsView) : ValueListener<Any> {
    private var last: List<FilterType>? = null

    override fun accept2(model: Any) {
        val types = (model as MonitoringHistoryState).filterTypes
        if (types != last) {
            last = types
            view.adapter.submitItems(types.map { FilterTypeChipListItem(it) })
        }
    }
}

/** The rows and the footer of the paged list. */
class PaginationBinder(private val controller: PaginationController) : ValueListener<Any> {
    private var last: MonitoringHistoryState? = null

    override fun accept2(model: Any) {
        val state = model as MonitoringHistoryState
        if (state == last) return
        last = state
        val footer = when {
            state.load == MonitoringHistoryState.Load.First || state.load == MonitoringHistoryState.Load.Next ->
                PaginationController.Footer.Loading
            state.failed -> PaginationController.Footer.Error
            state.transactions.isEmpty() && state.page >= 0 -> PaginationController.Footer.Empty
            else -> PaginationController.Footer.None
        }
        controller.submit(state.transactions, footer, state.failed && state.page < 0)
    }
}

/** The header's filter dot shows while any filter is applied. */
class PageHeaderBinder(private val host: Host) : ValueListener<Any> {
    private var last: Boolean? = null

    override fun accept2(model: Any) {
        val applied = (model as MonitoringHistoryState).filtersApplied
        if (applied != last) {
            last = applied
            host.filterIndicator.isVisible = applied
        }
    }
}

/** The chips' row is hidden while no filter is applied. */
class EmptyStateBinder(private val host: Host) : ValueListener<Any> {
    private var last: Boolean? = null

    override fun accept2(model: Any) {
        val empty = (model as MonitoringHistoryState).filterTypes.isEmpty()
        if (empty != last) {
            last = empty
            host.filterChipRecyclerView.isVisible = !empty
        }
    }
}

/** Pull-to-refresh shows its spinner while the list reloads. */
class TransactionListBinder(private val host: Host) : ValueListener<Any> {
    override fun accept2(model: Any) {
        val refreshing = (model as MonitoringHistoryState).isRefreshing
        if (host.swipeRefreshLayout.isRefreshing != refreshing) host.swipeRefreshLayout.isRefreshing = refreshing
    }
}

/** The history's views under the name that the type toggles' binder takes them by. */
typealias TransactionTypeFilterBinding = Host

/** The month's income total doubles as the "income only" toggle. */
val Host.incomeButton: MonthlyTotal get() = incomeMonthlyTotal

/** The month's expense total doubles as the "expenses only" toggle. */
val Host.expenseButton: MonthlyTotal get() = expenseMonthlyTotal

/** The month totals' shimmer, under the name that the loading binder takes it by. */
val Host.shimmerLayout: com.facebook.shimmer.ShimmerFrameLayout get() = shimmerMonthlyTotal
