/*
 * List item for a filter type chip; its list identity defaults to the type itself.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.list.data.model.filter.FilterType

internal data class FilterTypeChipListItem(
    val type: FilterType,
    override val listId: Any = type,
) : ListItemPayload {

    override fun calculatePayload(oldItem: Any): Any = Unit
}
