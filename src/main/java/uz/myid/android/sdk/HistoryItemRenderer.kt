/*
 * Composable renderer for history list items. Sub-headers render as padded styled text, history
 * entries render as HistoryItem rows whose click goes to the action callback, and any other
 * ListItem renders nothing.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.hermes.history.model.HistoryModel
import uz.gallenex.feature.hermes.history.model.SubHeaderModel

class HistoryItemRenderer(private val onAction: (PaymentsScreenAction) -> Unit) :
    @Composable (Int, ListItem) -> Unit {

    @Composable
    override fun invoke(index: Int, item: ListItem) {
        when (item) {
            is SubHeaderModel -> {
                Box(modifier = Modifier.padding(top = 12.dp)) {
                    StyledText(
                        text = item.header,
                        style = AppTheme.typography.subHeader,
                        color = AppTheme.colors.subHeaderText,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
            }

            is HistoryModel -> {
                // A new HistoryItemClickAction wrapping the callback and this item is created on
                // each composition.
                HistoryItem(item, Modifier.padding(bottom = 1.dp), HistoryItemClickAction(onAction, item))
            }

            else -> Unit
        }
    }
}
