/*
 * Holds the monitoring history filter screen's state and derives from it the ordered list of items
 * to display; PaymentMethodsRequestState tracks the payment-method request's progress.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.list.FilterOptionList
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

data class MonitoringHistoryFilterState(
    val dateRangeListItem: DateRangeListItem,
    val dateRangeTitleTextListItem: DateRangeTitleTextListItem,
    val filterOptionList: FilterOptionList,
    val paymentMethodIds: Set<String>?,
    val paymentMethodListItems: List<ListItemPayload>,
    val quickDateFilterListItem: QuickDateFilterListItem?,
    val transactionTypeOption: TransactionTypeOption,
    val paymentMethodsRequestState: PaymentMethodsRequestState?,
    val scrollLevel: Int,
    val startDisplayingTimeMillis: Long,
) {
    /**
     * Built once in the initializer: title, date range, the quick filter only when non-null, then
     * payment method items in their order. copy() rebuilds it, and as a body property it stays out
     * of equals, hashCode and toString.
     */
    val state: List<Any> = buildList {
        add(dateRangeTitleTextListItem)
        add(dateRangeListItem)
        quickDateFilterListItem?.let { add(it) }
        addAll(paymentMethodListItems)
    }

    sealed interface PaymentMethodsRequestState {
        object Idle : PaymentMethodsRequestState
        object Loading : PaymentMethodsRequestState
        object Success : PaymentMethodsRequestState
        object Failure : PaymentMethodsRequestState
    }
}
