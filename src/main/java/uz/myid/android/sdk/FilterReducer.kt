/*
 * Computes the next monitoring history filter state from a filter message by copying the current
 * state and changing only the fields that message carries. Date messages update the date range
 * item, the option list and the quick date item together. Payment method messages set the items,
 * ids and request state, and scroll and transaction type messages set single fields. The private
 * helpers keep the date range and the quick date item in step with the kind of date message.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.MonitoringHistoryFilterState.PaymentMethodsRequestState

class FilterReducer : Reducer<MonitoringHistoryFilterState, FilterLabel> {
    override fun reduce(state: MonitoringHistoryFilterState, msg: FilterLabel) =
        when (msg) {
            is FilterLabel.DateRangeChanged -> state.copy(
                dateRangeListItem = state.dateRangeListItem.reduceFilter(msg),
                filterOptionList = msg.options,
                quickDateFilterListItem = state.quickDateFilterListItem.toNotSelected(msg),
            )

            is FilterLabel.QuickDateChanged -> state.copy(
                dateRangeListItem = state.dateRangeListItem.reduceFilter(msg),
                filterOptionList = msg.options,
                quickDateFilterListItem = state.quickDateFilterListItem.toSelected(msg),
            )

            // Reset clears only the payment method items and returns the request to Idle, while
            // dates, ids and the other options stay as they were.
            FilterLabel.ResetFilters -> state.copy(
                paymentMethodListItems = emptyList(),
                paymentMethodsRequestState = PaymentMethodsRequestState.Idle,
            )

            is FilterLabel.PaymentMethodsLoading -> state.copy(
                paymentMethodsRequestState = PaymentMethodsRequestState.Loading,
            )

            is FilterLabel.PaymentMethodsLoaded -> state.copy(
                paymentMethodListItems = msg.items,
                paymentMethodsRequestState = null,
            )

            is FilterLabel.PaymentMethodsResult -> state.copy(
                paymentMethodListItems = msg.items,
                paymentMethodIds = msg.ids,
                paymentMethodsRequestState = PaymentMethodsRequestState.Failure,
            )

            is FilterLabel.PaymentMethodItems -> state.copy(
                paymentMethodListItems = msg.items,
                paymentMethodIds = msg.ids,
            )

            is FilterLabel.ScrollLevelChange -> state.copy(
                scrollLevel = msg.scrollLevel,
            )

            is FilterLabel.TransactionTypeChanged -> state.copy(
                transactionTypeOption = msg.type,
                filterOptionList = msg.options,
            )
        }

    private companion object {
        /**
         * Takes start and end dates from either date message, so a quick pick also rewrites the
         * shown range, and any other message leaves the item unchanged.
         */
        private fun DateRangeListItem.reduceFilter(label: FilterLabel): DateRangeListItem {
            return when (label) {
                is FilterLabel.DateRangeChanged -> copyWith(startDate = label.startDate, endDate = label.endDate)
                is FilterLabel.QuickDateChanged -> copyWith(startDate = label.startDate, endDate = label.endDate)
                else -> this
            }
        }

        /**
         * A custom range clears the quick option, and when there is no quick date item the result
         * stays null.
         */
        private fun QuickDateFilterListItem?.toNotSelected(
            label: FilterLabel,
        ): QuickDateFilterListItem? = when (label) {
            is FilterLabel.DateRangeChanged -> this?.copy(option = null)
            is FilterLabel.QuickDateChanged -> this?.copy(option = label.option)
            else -> this
        }

        /**
         * Uses the same mapping as toNotSelected, but the reducer calls it only with
         * QuickDateChanged, so the picked option is stored.
         */
        private fun QuickDateFilterListItem?.toSelected(
            label: FilterLabel,
        ): QuickDateFilterListItem? = when (label) {
            is FilterLabel.DateRangeChanged -> this?.copy(option = null)
            is FilterLabel.QuickDateChanged -> this?.copy(option = label.option)
            else -> this
        }
    }
}
