/*
 * Shows the monitoring history filter as a bottom sheet and turns user input into store actions.
 * The dependencies come from the first parent provider that can supply them, combined with the
 * filter arguments. The store is built from those dependencies on first use. Each click is sent to
 * the store as an action. Screen states are drawn through a chain of handlers, while a separate
 * stream of states is mapped to effects that open date pickers, hand back a result or close the
 * sheet through the parent's actions.
 */
package uz.myid.android.sdk

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.DepsLazy as DepsHolder
import uz.myid.android.sdk.EmptyMarker6 as EmptyMarker
import uz.myid.android.sdk.Marker23 as Effect
import uz.myid.android.sdk.TransactionsFilterAction as UiAction
import uz.myid.android.sdk.TransactionsFilterResult as ResultHolder
import uz.myid.android.sdk.observeFlow as bindViewData

class TransactionsFragment : BaseBottomSheetFragment(R.layout.monitoring_history_filter_fragment) {

    /**
     * Builds the filter dependencies from two parts: the parent dependencies and the arguments
     * stored in the fragment arguments under the args class name. A missing bundle or key leaves
     * the args null, and they are passed on as null.
     */
    private val depsDelegate = DepsHolder<FilterDependencies>(this, FilterDependencies::class.java.name) {
        val fragment = this@TransactionsFragment
        // API 33 added the class-checked getParcelable overload, and older versions fall back to
        // the untyped call with the same key.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            fragment.arguments?.getParcelable(
                MonitoringHistoryFilterArgs::class.java.name,
                MonitoringHistoryFilterArgs::class.java,
            )
        } else {
            fragment.arguments?.getParcelable<MonitoringHistoryFilterArgs>(MonitoringHistoryFilterArgs::class.java.name)
        }
        val scope = this

        // A direct match is returned as is, and a container is asked to resolve the type. Any
        // other kind gives null, so the search moves on to the next candidate.
        fun pick(candidate: Deps): FilterParentDependencies? = when (candidate) {
            is FilterParentDependencies -> candidate
            is DepsContainer -> {
                val resolved = candidate.resolveDeps(scope, FilterParentDependencies::class.java)
                // A container that answers with an unrelated deps type fails at once, and the
                // message names both classes instead of skipping that container.
                if (resolved != null && resolved !is FilterParentDependencies) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            FilterParentDependencies::class.java.name + ", received: " + resolved.javaClass.name,
                    )
                }
                resolved as? FilterParentDependencies
            }
            else -> null
        }

        // The parents are searched first, the fragment itself is the last resort
        val deps = fragment.parentDepsProviders().firstNotNullOfOrNull { pick(it) }
            ?: (fragment as? Deps)?.let { pick(it) }
            ?: throw IllegalStateException("${FilterParentDependencies::class.java} can not be provided from the parent")
        FilterDependenciesImpl(deps, args)
    }

    /**
     * The store is created from the resolved dependencies and kept under the store class name,
     * tied to the CREATED lifecycle state.
     */
    private val storeDelegate = StoreHolder(this, FilterStore::class.java.name, Lifecycle.State.CREATED) {
        depsDelegate.value.createStore()
    }

    val store: FilterStore
        get() = storeDelegate.provide()

    /**
     * The pause action is sent before the superclass runs its own pause handling.
     */
    override fun onPause() {
        store.accept(UiAction.ScreenPaused)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Peek and max height are both set to the screen height minus the status bar, so the sheet
        // opens at full usable height. For example, a 2400 px screen with an 80 px bar gives 2320.
        // The abs call keeps a negative bar value from adding height.
        getBottomSheetBehavior()?.apply {
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val heightForPeek = screenHeight - abs(requireActivity().window.statusBarHeight)
            peekHeight = heightForPeek
            maxHeight = heightForPeek
        }
        // Setting this listener replaces the outside view's click handling, so the store decides
        // what an outside tap does.
        dialog
            ?.window
            ?.decorView
            ?.findViewById<View>(com.google.android.material.R.id.touch_outside)
            ?.setOnClickListener { store.accept(UiAction.OutsideClicked) }

        val binding = FilterBinding.bind(view)

        // The callbacks are positional: filter type, filter date, transactions, refunds and card,
        // each forwarded as its matching action.
        val priceDelegate = TransactionFilterView(
            binding.recyclerView,
            { store.accept(UiAction.FilterTypeClicked(it)) },
            { store.accept(UiAction.FilterDateClicked(it)) },
            { store.accept(UiAction.TransactionsClicked) },
            { store.accept(UiAction.RefundsClicked) },
            { store.accept(UiAction.CardClicked(it)) },
        )

        binding.acceptButton.setOnClickListener {
            store.accept(UiAction.AcceptClicked)
        }

        binding.addCardButton.setOnClickListener {
            store.accept(UiAction.AddCardClicked)
        }

        binding.allTag.setOnClickListener {
            store.accept(UiAction.AllTagClicked)
        }

        binding.incomeTag.setOnClickListener {
            store.accept(UiAction.IncomeTagClicked)
        }

        binding.expensesTag.setOnClickListener {
            store.accept(UiAction.ExpensesTagClicked)
        }

        binding.orderCardButton.setOnClickListener {
            store.accept(UiAction.OrderCardClicked)
        }

        binding.retryButton.setOnClickListener {
            store.accept(UiAction.RetryClicked)
        }

        val viewBinder = TransactionFiltersViewBinder(binding)
        // Each rendered state is passed through the processor's three handlers in the order they
        // were added.
        val binder = bindSettings(binding, viewBinder, priceDelegate)

        // States and effects are both collected against the view lifecycle owner, so observation
        // follows the view rather than the fragment.
        bindViewData(store.screenStates(), viewLifecycleOwner, binder::render)

        val flow = FilterStateFlow(store.screenEffects())
        bindViewData(flow, viewLifecycleOwner, ::onEffect)
    }

    private fun onEffect(effect: Effect) {
        when (effect) {
            CloseMarker -> {
                depsDelegate.value.actions.onDismiss()
                dismiss()
            }

            is DatePickerParams -> {
                depsDelegate.value.actions.openEndDatePicker(effect.args)
                    .observe(
                        viewLifecycleOwner,
                        ActionEventForwarder(this),
                    )
            }

            is DatePickerToParams -> {
                depsDelegate.value.actions.openStartDatePicker(effect.args)
                    .observe(
                        viewLifecycleOwner,
                        DateResultObserver(this),
                    )
            }

            is ResultHolder -> {
                // The dialog's dismiss listener is cleared first, so it does not run on this path.
                // Only onFinished receives the result before the sheet closes.
                dialog?.setOnDismissListener(null)
                depsDelegate.value.actions.onFinished(effect.result)
                dismiss()
            }

            // The cleared marker tells the parent actions to dismiss before the sheet closes
            // itself.
            EmptyMarker -> {
                depsDelegate.value.actions.dismiss()
                dismiss()
            }
        }
    }

    private fun bindSettings(
        binding: FilterBinding,
        formEventHandler: TransactionFiltersViewBinder,
        listener: TransactionFilterView,
    ): PaymentMethodChangeProcessor {
        return PaymentMethodFormProcessor().apply {
            handlers.add(FilterListRenderer(listener))
            handlers.add(LoadingMethodsHandler(binding))
            handlers.add(ViewBinderRenderer(formEventHandler))
        }
    }

    /**
     * The source is collected again on each collect call. Only five state kinds produce an effect,
     * and every other state is dropped.
     */
    class FilterStateFlow(private val source: Flow<FilterState>) : Flow<Effect> {
        override suspend fun collect(collector: FlowCollector<Effect>) {
            source.collect { state ->
                val marker = when (state) {
                    FilterState.Idle -> CloseMarker
                    is FilterState.DateFrom -> {
                        // The from date and the current date, read at each emission, fill the
                        // picker args. This branch uses the end-date title and opens the end-date
                        // picker in onEffect.
                        val args = DatePickerArgs(
                            state.from,
                            LocalDate.now(),
                            null,
                            Text.Res(R.string.monitoring_history_filter_date_picker_end_date_title),
                        )
                        DatePickerParams(args)
                    }
                    is FilterState.DateTo -> {
                        // The same layout is used with the to date and the start-date title, which
                        // leads to the start-date picker.
                        val args = DatePickerArgs(
                            state.to,
                            LocalDate.now(),
                            null,
                            Text.Res(R.string.monitoring_history_filter_date_picker_start_date_title),
                        )
                        DatePickerToParams(args)
                    }
                    FilterState.Cleared -> EmptyMarker
                    is FilterState.PaymentMethodsLoaded -> ResultHolder(state.result)
                    else -> null
                }
                // Null means the state carries no effect, so nothing is emitted for it.
                if (marker != null) collector.emit(marker)
            }
        }
    }
}
