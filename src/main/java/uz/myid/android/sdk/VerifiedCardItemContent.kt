/*
 * Renders the verified card at a given index as a clickable row through presenter.ItemRow. The
 * spacing comes from AnorNavigator.current.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class VerifiedCardItemContent(
    private val items: List<DropDownItem>,
    private val presenter: ItemListScreen,
    private val onItemClick: (DropDownItem) -> Unit,
    private val listener: DropDownItemsData
) : ComposableItemsFunction {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // index must lie within items, or this call throws.
        val itemModel = items[index]

        val spacing = AnorNavigator.current.spacing
        // Modifier order sets the tap area. The outer 4dp padding sits outside clickable and the
        // inner 12dp padding sits inside it. So a row with 20dp of content takes 28dp of tappable
        // height inside 36dp of total height.
        val itemModifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .withGraphicsLayer(spacing.ui_32dp)
            .clickable { onItemClick(itemModel) }
            .padding(vertical = 12.dp)

        presenter.ItemRow(
            data = itemModel,
            itemModifier = itemModifier,
        )
    }
}
