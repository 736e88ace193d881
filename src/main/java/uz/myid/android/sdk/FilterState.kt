/*
 * Defines the states a monitoring history filter can take, as a sealed interface so that a when
 * over them can be exhaustive. Idle and Cleared carry no data; the other states carry loaded
 * payment method items with an index, a single start or end date, a date-time range with a label,
 * or a list of filter options with or without a count and a timestamp.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import java.time.LocalDateTime
import uz.gallenex.feature.monitoring.history.filter.data.model.option.FilterOption

sealed interface FilterState {
    object Idle : FilterState
    object Cleared : FilterState

    class PaymentMethodsLoaded(
        val paymentMethodListItems: List<ListItemPayload>,
        val result: MonitoringFilterOptions,
        val index: Int,
    ) : FilterState

    class DateFrom(val from: LocalDate?) : FilterState

    class DateTo(val to: LocalDate?) : FilterState

    // Custom date range
    class DateTimeRange(
        val startTime: LocalDateTime?,
        val label: String?,
        val endTime: LocalDateTime?,
    ) : FilterState

    class OptionsWithCount(
        val optionCount: Int,
        val lastUpdated: Long,
        val filterOptionList: List<FilterOption>,
    ) : FilterState

    class OptionsOnly(
        val filterOptionList: List<FilterOption>,
    ) : FilterState
}
