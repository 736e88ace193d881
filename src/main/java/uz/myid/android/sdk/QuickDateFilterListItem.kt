/*
 * List item for a quick date filter option; calculatePayload returns Unit whatever the old item
 * is.
 */
package uz.myid.android.sdk

import kotlin.Unit
import uz.gallenex.feature.monitoring.history.filter.data.model.option.QuickDateIdOption

data class QuickDateFilterListItem(
    val option: QuickDateIdOption?,
    override val listId: Any

) : ListItemPayload {
    override fun calculatePayload(oldItem: Any): Any {
        return Unit
    }
}
