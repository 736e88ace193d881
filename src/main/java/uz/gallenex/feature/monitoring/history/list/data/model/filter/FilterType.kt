/*
 * Two filter variants that each carry only a Text title. Because the interface is sealed, a when
 * over them needs no else branch.
 */
package uz.gallenex.feature.monitoring.history.list.data.model.filter

import uz.gallenex.resource.text.Text

sealed interface FilterType {

    val title: Text

    data class TransactionType(override val title: Text) : FilterType

    data class DateRangeType(override val title: Text) : FilterType
}
