/*
 * Navigation result that carries filter options and a set of payment method ids.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.option.FilterOption

class MonitoringFilterOptions(
    val filterOptionList: List<FilterOption>,
    val paymentMethodIds: Set<String>,
) : NavResult
