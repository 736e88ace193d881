/*
 * Turns filter-screen intents into updated filter option lists, reading the current state through
 * getState on each intent. A start or end date pick builds a DateRangeOption and goes through
 * applyDateRangeOption, which, like the quick-date branch, removes both DateRangeOption and
 * QuickDateIdOption before adding the new options. As a result, a manual range replaces any quick
 * date, and a new quick date replaces any earlier range. Results leave as FilterLabel values
 * through dispatch; the date branches also emitState a DateTimeRange, while transaction-type and
 * payment-method changes only dispatch.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import java.time.LocalTime
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.feature.monitoring.history.filter.data.model.list.FilterOptionList
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.FilterOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.QuickDateIdOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

internal class HistoryFilterReducer :
    MviExecutor<FilterIntent, Holder, MonitoringHistoryFilterState, FilterLabel, FilterState>() {

    override fun handleIntent(intent: FilterIntent, getState: () -> MonitoringHistoryFilterState) {
        when(intent){
            is FilterIntent.SelectStartDate ->{
                val state = getState()
                val currentFilter =
                    state.filterOptionList.findInstanceOf<DateRangeOption>()
                val startDate = currentFilter?.startDate
                // The picked day is pinned to its last instant (LocalTime.MAX) before it is
                // compared or stored.
                val selectedStartDate = intent.date.atTime(LocalTime.MAX)
                // With no existing range, the range covers the whole picked day. If the pick falls
                // before the existing start, both bounds collapse to it; otherwise the existing
                // start stays and the pick becomes the end. Example: with a start on the 10th,
                // picking the 12th gives the 10th to the end of the 12th, and picking the 5th
                // gives the end of the 5th for both bounds.
                val filter = if (startDate != null){
                    if(selectedStartDate < startDate){
                        DateRangeOption(startDate = selectedStartDate, endDate = selectedStartDate )
                    }else{
                        DateRangeOption(startDate = startDate, endDate = selectedStartDate)
                    }
                }else{
                    DateRangeOption(startDate = selectedStartDate.toLocalDate().atStartOfDay(), endDate = selectedStartDate)
                }
                applyDateRangeOption(
                    state.filterOptionList,
                    filter
                )
            }
            is FilterIntent.SelectEndDate->{
                val state = getState()
                // The picked day is pinned to midnight, its first instant.
                val selectedEndDate = intent.date.atStartOfDay()
                val currentFilter =
                    state.filterOptionList.findInstanceOf<DateRangeOption>()
                val endDate = currentFilter?.endDate

                // With no existing end, the range runs from the pick to midnight today. If the
                // pick is after the existing end, both bounds become the pick; otherwise the pick
                // becomes the start and the existing end stays. Example: with an end on the 20th,
                // picking the 15th gives the 15th to the 20th, and picking the 25th gives the 25th
                // for both bounds.
                val filter = if (endDate != null){
                    if(selectedEndDate > endDate){
                        DateRangeOption(startDate = selectedEndDate, endDate = selectedEndDate )
                    }else{
                        DateRangeOption(startDate = selectedEndDate, endDate = endDate)
                    }
                }else{
                    DateRangeOption(startDate = selectedEndDate, endDate = LocalDate.now().atStartOfDay())
                }
                applyDateRangeOption(
                    state.filterOptionList,
                    filter
                )
            }
            is FilterIntent.SelectQuickDate -> {
                val oldState = getState()
                // The active quick-date id option, if any, is wrapped so it can be compared with
                // the incoming filter's option.
                val current = oldState.filterOptionList.findInstanceOf<QuickDateIdOption>()
                    ?.let { QuickDateFilter(it) }
                var selected: QuickDateFilter? = intent.filter
                // Selecting the quick date that is already active clears it
                if (current != null && current.quickDateIdOption == selected?.quickDateIdOption) {
                    selected = null
                }

                // When the selection was cleared, all three values are null, so the label and
                // state carry no dates and no quick-date id.
                val startDate = selected?.dateRangeOption?.startDate
                val endDate = selected?.dateRangeOption?.endDate
                val quickDateId = selected?.quickDateIdOption?.id

                // The old range and quick date are removed before the selection's two options are
                // added, so picking a quick date also drops any manual range.
                dispatch(
                    FilterLabel.QuickDate(
                        selectedEndDate = endDate?.format("dd.MM.yy"),
                        items = FilterOptionList.add(
                            FilterOptionList.remove(
                                oldState.filterOptionList,
                                DateRangeOption::class,
                                QuickDateIdOption::class
                            ), selected?.dateRangeOption, selected?.quickDateIdOption
                        ),
                        selectedQuickDateId = selected?.quickDateIdOption,
                        selectedStartDate = startDate?.format("dd.MM.yy")
                    )
                )
                // Here the quick-date id is taken straight from the selection rather than looked
                // up in a list.
                emitState(
                    FilterState.DateTimeRange(
                        endDate = endDate,
                        quickDateId = quickDateId,
                        startDate = startDate
                    )
                )
            }
            is FilterIntent.SelectTransactionType -> {
                val oldState = getState()
                // Any earlier TransactionTypeOption is removed before the new option is added, and
                // no state is emitted for this intent.
                dispatch(
                    FilterLabel.TransactionType(
                        items = FilterOptionList.add(
                            FilterOptionList.remove(
                                oldState.filterOptionList,
                                TransactionTypeOption::class
                            ), intent.option
                        ),
                        selectedOption = intent.option
                    )
                )
            }
            is FilterIntent.TogglePaymentMethod -> {
                val oldState = getState()
                val item = intent.item
                val paymentMethods = oldState.paymentMethodListItems
                // Entries are matched on paymentMethod, and entries that are not
                // PaymentMethodListItem never match. If nothing matches, the intent is dropped
                // without any dispatch.
                val listItem = paymentMethods.firstOrNull {
                    (it as? PaymentMethodListItem)?.paymentMethod == item.paymentMethod
                } ?: return
                val itemIndex = paymentMethods.indexOf(listItem)
                // The replacement's isSelected is the negation of the intent item's flag.
                val modifiedPaymentMethods =
                    PaymentMethodListItem(
                        isSelected = !item.isSelected,
                        paymentMethod = item.paymentMethod,
                        listId = item.listId
                    )
                    // The change is made on a copy, so the list held by the old state is not
                    // altered.
                    val listToUpdate = paymentMethods.toMutableList()
                        listToUpdate[itemIndex] = modifiedPaymentMethods
                // toHashSet builds a new set, so adding or removing ids leaves the old state's set
                // unchanged. If the state has no id set, ids stays null and only the list changes.
                // Example: ids {1, 2} with selected method 2 toggled gives {1}.
                val newFilterIds = oldState.paymentMethodIds?.toHashSet()
                if (item.isSelected) {
                    newFilterIds?.remove(item.paymentMethod.id)
                } else {
                    newFilterIds?.add(item.paymentMethod.id)
                }

                dispatch(
                    FilterLabel.PaymentMethods(
                        items = listToUpdate,
                        ids = newFilterIds
                    )
                )
            }

        }

    }


    /**
     * Shared by both manual date picks: it replaces any range or quick date in items with the
     * given filter. It dispatches a DateRange label carrying "dd.MM.yy" strings first, then emits
     * the DateTimeRange state.
     */
    fun applyDateRangeOption(
        items: List<FilterOption>,
        filter: DateRangeOption
    ) {
        val startDate = filter.startDate?.format("dd.MM.yy")
        val endDate = filter.endDate?.format("dd.MM.yy")
        val newItems = FilterOptionList.add(
            FilterOptionList.remove(
                items,
                DateRangeOption::class,
                QuickDateIdOption::class
            ), filter
        )
        val selectedQuickDateId = newItems
            .findInstanceOf<QuickDateIdOption>()?.id
        dispatch(
            FilterLabel.DateRange(
                items = newItems,
                selectedEndDate = endDate,
                selectedStartDate = startDate
            )
        )
        emitState(
            FilterState.DateTimeRange(
                endDate = filter.endDate,
                quickDateId = selectedQuickDateId,
                startDate = filter.startDate
            )
        )
    }
}
