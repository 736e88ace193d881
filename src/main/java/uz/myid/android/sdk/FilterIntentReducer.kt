/*
 * Turns filter-screen intents into published FilterState values, reading the current
 * MonitoringHistoryFilterState through the given provider only when a branch needs it. Each
 * handled intent publishes exactly one state, and intents without a branch publish nothing. The
 * branches that read state copy the option list, scroll level or display time into the new state
 * unchanged, except where options are explicitly removed or added.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.mapper.model.getPaymentMethodIds
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.QuickDateIdOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

class FilterIntentReducer :
    MviExecutor<FilterIntent, Holder, MonitoringHistoryFilterState, FilterLabel, FilterState>() {

    public override fun executeIntent(
        intent: FilterIntent,
        getState: StateProvider<MonitoringHistoryFilterState>
    ) {
        when (intent) {
            FilterIntent.IdleRequested -> {
                publish(FilterState.Idle)
            }

            FilterIntent.DateFromClick -> {
                // DateFrom is built from the range's end date, not its start. It is null when the
                // list holds no DateRangeOption or when that option's end date is null.
                val startDate = (getState().filterOptionList.find { it is DateRangeOption } as? DateRangeOption)?.endDate?.toLocalDate()
                publish(FilterState.DateFrom(startDate))
            }

            FilterIntent.DateToClick -> {
                // This mirrors DateFromClick: DateTo carries the range's start date, with null
                // under the same conditions.
                val endDate = (getState().filterOptionList.find { it is DateRangeOption } as? DateRangeOption)?.startDate?.toLocalDate()
                publish(FilterState.DateTo(endDate))
            }

            FilterIntent.ClearClick -> {
                publish(FilterState.Cleared)
            }

            FilterIntent.PaymentMethodsClick -> {
                val state = getState()
                // The ids are derived from the current list items and bundled with the unchanged
                // option list, so the published filter options match the state as read at this
                // moment.
                val paymentMethodIds = state.paymentMethodListItems.getPaymentMethodIds()
                publish(
                    FilterState.PaymentMethodsLoaded(
                        paymentMethodListItems = state.paymentMethodListItems,
                        filterOptions = MonitoringFilterOptions(
                            filterOptionList = state.filterOptionList,
                            paymentMethodIds = paymentMethodIds,
                        ),
                        scrollLevel = state.scrollLevel,
                    )
                )
            }

            FilterIntent.ShowOptionsWithCount -> {
                val state = getState()
                publish(
                    FilterState.OptionsWithCount(
                        filterOptionList = state.filterOptionList,
                        scrollLevel = state.scrollLevel,
                        startDisplayingTimeMillis = state.startDisplayingTimeMillis,
                    )
                )
            }

            FilterIntent.ResetTransactionType -> {
                val state = getState()
                // The quick-date option is looked up before the removal and then passed to add. It
                // may be null when the list holds none.
                val quickDateIdOption = state.filterOptionList
                    .find { it is QuickDateIdOption } as? QuickDateIdOption
                publish(
                    FilterState.OptionsOnly(
                        filterOptionList = state.filterOptionList
                            .remove(TransactionTypeOption::class)
                            .add(quickDateIdOption)
                    )
                )
            }

            else -> {}
        }
    }
}
