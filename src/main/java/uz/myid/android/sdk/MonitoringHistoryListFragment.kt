/*
 * Shows the monitoring history list and connects its views to a store that takes intents and sends
 * out states and results. A lazily built component supplies the store; it gets its
 * MonitoringHistoryListDeps from the parent deps, or from the fragment itself. On view creation,
 * required views are gathered into a Host, and a BindersRegistry of binders renders each ticker
 * state. Results are mapped either to effects for this view or to events fed back into the store.
 * Effects drive the component's filter store, whose chosen options return through
 * FilterOptionsHandler as ApplyFilters.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle as ScreenLifecycle
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import dev.chrisbanes.insetter.InsetterDsl as FormState
import dev.chrisbanes.insetter.applyInsetter as applyFormInsets
import kotlinx.coroutines.flow.mapNotNull
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction
import uz.gallenex.feature.monitoring.history.list.data.model.filter.FilterType
import uz.gallenex.feature.monitoring.history.list.ui.view.MonthlyTotal
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseComponent as ComponentDeps
import uz.myid.android.sdk.ClickGuard as ClickDebounce
import uz.myid.android.sdk.DepsLazy as ComponentDelegate
import uz.myid.android.sdk.DepsProvider as ComponentDepsHolder
import uz.myid.android.sdk.StoreLazyDelegate as StoreDelegate

class MonitoringHistoryListFragment : BaseFragment4(R.layout.monitoring_history_list_fragment) {

    /**
     * Builds the component lazily under the ScreenStateProvider2 class name. The block tries each
     * parent deps candidate, then the fragment itself, and throws IllegalStateException if none
     * yields MonitoringHistoryListDeps.
     */
    val viewModelDelegate = ComponentDelegate<ScreenStateProvider2>(
        this,
        ScreenStateProvider2::class.java.name
    ) {
        val fragment = this@MonitoringHistoryListFragment

        // Takes the requested deps directly or asks a holder for them.
        fun resolve(candidate: ComponentDeps): MonitoringHistoryListDeps? = when (candidate) {
            is MonitoringHistoryListDeps -> candidate
            is ComponentDepsHolder -> {
                val found = DepsLookup.findDeps(candidate, this, MonitoringHistoryListDeps::class.java)
                // If a holder returns deps of another class, the code throws at once instead of
                // moving on to the next candidate.
                if (found != null && found !is MonitoringHistoryListDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${MonitoringHistoryListDeps::class.java.name}, received: ${found.javaClass.name}"
                    )
                }
                found as? MonitoringHistoryListDeps
            }
            else -> null
        }

        var deps: MonitoringHistoryListDeps? = null
        // The first candidate that resolves wins; later candidates are never checked.
        for (candidate in parentDeps(fragment)) {
            deps = resolve(candidate as ComponentDeps)
            if (deps != null) break
        }
        // The fragment itself is tried only when every parent candidate gave null, and only if it
        // implements ComponentDeps.
        val resolved = deps
            ?: ((fragment as Any) as? ComponentDeps)?.let { resolve(it) }
            ?: throw IllegalStateException(
                "${MonitoringHistoryListDeps::class.java} can not be provided from the parent"
            )
        MonitoringHistoryListComponentImpl(resolved)
    }

    /**
     * The store factory reads viewModelDelegate.value, so the first store access also builds the
     * component and resolves its deps.
     */
    val storeDelegate = StoreDelegate<ObservableStore3>(
        this,
        ObservableStore3::class.java.name,
        ScreenLifecycle.State.CREATED
    ) { viewModelDelegate.value.historyListStore() }

    /**
     * Listeners and FilterOptionsHandler call this each time they fire instead of keeping a store
     * reference.
     */
    fun getStore(): ObservableStore3 = storeDelegate.resolveStore()

    /**
     * onViewCreated runs again whenever the view is recreated. The event subscription is bound to
     * the fragment, not to the view, so without this flag each new view would add a subscription
     * and every event would reach the store once more.
     */
    private var resultEventsBound = false

    override fun onResume() {
        super.onResume()
        // Start is sent on every resume, not only the first, so coming back to the screen sends it
        // again.
        getStore().accept(MonitoringHistoryIntent.Start)
    }

    /**
     * Pads the page header by the status bar inset.
     */
    private object PageHeaderInsets : (FormState) -> Unit {
        override fun invoke(controller: FormState) {
            // The last argument is the mask of arguments left at their defaults.
            controller.type(statusBars = true) { padding() }
        }
    }

    /**
     * Pads the pagination list by the navigation bar inset.
     */
    private object PaginationInsets : (FormState) -> Unit {
        override fun invoke(controller: FormState) {
            // The last argument is the mask of arguments left at their defaults.
            controller.type(navigationBars = true) { padding() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws NullPointerException naming the missing resource, so a layout without any of
        // these IDs fails right here.
        fun findRequired(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The app bar, guideline and title are only checked for presence and type; they are not
        // passed to Host.
        findRequired(R.id.app_bar_layout) as AppBarLayout
        val expenseMonthlyTotal = findRequired(R.id.expense_monthly_total) as MonthlyTotal
        val filterChipRecyclerView = findRequired(R.id.filter_chip_recycler_view) as RecyclerView
        val filterIconButton = findRequired(R.id.filter_icon_button) as FrameLayout
        val filterIndicator = findRequired(R.id.filter_indicator)
        findRequired(R.id.guideline) as Guideline
        val incomeMonthlyTotal = findRequired(R.id.income_monthly_total) as MonthlyTotal
        val pageHeaderViewGroup = findRequired(R.id.page_header_view_group) as ViewGroup
        val paginationRecyclerView = findRequired(R.id.pagination_recycler_view) as RecyclerView
        val shimmerMonthlyTotal = findRequired(R.id.shimmer_monthly_total) as ShimmerFrameLayout
        val swipeRefreshLayout = findRequired(R.id.swipe_refresh_layout) as SwipeRefreshLayout
        findRequired(R.id.title_text_view) as AnorTextView

        // The root view must be a CoordinatorLayout, or this cast throws ClassCastException.
        val binding = Host(
            view as CoordinatorLayout,
            expenseMonthlyTotal,
            filterChipRecyclerView,
            filterIconButton,
            filterIndicator,
            incomeMonthlyTotal,
            pageHeaderViewGroup,
            paginationRecyclerView,
            shimmerMonthlyTotal,
            swipeRefreshLayout
        )

        val filterChipsView = FilterChipsView(binding.filterChipRecyclerView) { filter: FilterType ->
            getStore().accept(MonitoringHistoryIntent.FilterSelected(filter))
        }

        // The callbacks are positional and send Retry, LoadNextPage, Refresh and
        // TransactionClicked, in that order.
        val paginationController = PaginationController(
            binding.paginationRecyclerView,
            { getStore().accept(MonitoringHistoryIntent.Retry) },
            { getStore().accept(MonitoringHistoryIntent.LoadNextPage) },
            { getStore().accept(MonitoringHistoryIntent.Refresh) },
            { transaction: Transaction ->
                getStore().accept(MonitoringHistoryIntent.TransactionClicked(transaction))
            }
        )
        // Binders are appended in this order; each wraps one helper or the Host built above.
        val renderers = BindersRegistry()
        renderers.binders.add(MonthlyBalanceBinder(binding.incomeMonthlyTotal))
        renderers.binders.add(FilterChipsBinder(filterChipsView))
        renderers.binders.add(MonthlyTotalBinder(binding.expenseMonthlyTotal))
        renderers.binders.add(PaginationBinder(paginationController))
        renderers.binders.add(PageHeaderBinder(binding))
        renderers.binders.add(BooleanChangeListener(binding))
        renderers.binders.add(EmptyStateBinder(binding))
        renderers.binders.add(TransactionTypeFilterBinder(binding))
        renderers.binders.add(TransactionListBinder(binding))
        renderers.binders.add(ShimmerLoadingBinder(binding))

        binding.pageHeaderViewGroup.applyFormInsets(PageHeaderInsets)
        binding.paginationRecyclerView.applyFormInsets(PaginationInsets)

        binding.filterIconButton.setOnClickListener {
            // Ignores clicks that come within 500 ms of the last accepted one.
            val now = SystemClock.elapsedRealtime()
            // For example, with the last accepted click at 10000 and now at 10400, elapsed is 400
            // and the click is dropped; at 10501, elapsed is 501 and the click is accepted. A
            // negative elapsed also passes. lastClickTime is read from the type, not from an
            // instance, so any other code that updates it also blocks clicks here.
            val elapsed = now - ClickDebounce.lastClickTime
            if (0L > elapsed || elapsed >= 501L) {
                ClickDebounce.lastClickTime = now
                getStore().accept(MonitoringHistoryIntent.OpenFilter)
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            getStore().accept(MonitoringHistoryIntent.Refresh)
        }

        // The shimmer is built from the current context and applied to the monthly total
        // placeholder.
        val shimmer = createShimmer(requireContext())
        binding.shimmerMonthlyTotal.setShimmer(shimmer)

        // Results turned into events are fed back into the store and bound to the fragment once,
        // so they keep flowing while the view is destroyed.
        if (!resultEventsBound) {
            resultEventsBound = true
            getStore().toFlow()
                .mapNotNull { ResultToEventMapper(it as ApiResponse).map() }
                .bindTo(this, getStore()::accept)
        }

        // Effects are bound to viewLifecycleOwner, so they stop with the view and resubscribe for
        // each new view.
        getStore().toFlow()
            .mapNotNull { ResultMapper(it as ApiResponse).map() }
            .bindTo(viewLifecycleOwner) { effect -> onEffect(effect) }

        // Each state from the ticker goes to every registered binder while the view lifecycle is
        // active.
        getStore().toTicker().bindTo(viewLifecycleOwner) { state -> renderers.render(state) }
    }

    /**
     * Three effect kinds are handled; any other kind throws NoWhenBranchMatchedException, so a new
     * effect from ResultMapper needs its own branch here.
     */
    private fun onEffect(effect: Any) {
        when (effect) {
            is LoadFilterOptions -> {
                // Options loaded for effect.key are collected for the life of the view, and each
                // one is passed to FilterOptionsHandler.
                viewModelDelegate.value.filterStore().loadTransactions(effect.key)
                    .bindTo(viewLifecycleOwner, FilterOptionsHandler(this))
            }
            // This branch matches by equality with the object, not by type.
            DefaultInstanceHolder -> {
                viewModelDelegate.value.filterStore().reset()
            }
            is TransactionItem2 -> {
                viewModelDelegate.value.filterStore().selectTransaction(effect.transaction)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/** Hands the filter screen's choice to the history list's store. */
class FilterOptionsHandler(private val fragment: MonitoringHistoryListFragment) : suspend (MonitoringFilterOptions) -> Unit {
    /**
     * The store is looked up on each call, so this handler never keeps a store of its own.
     */
    override suspend fun invoke(options: MonitoringFilterOptions) {
        fragment.getStore().accept(MonitoringHistoryIntent.ApplyFilters(options))
    }
}
