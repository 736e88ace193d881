/*
 * Fragment that draws a drop-down model as a column padded 16dp at the sides. The title comes
 * first in title style, then a full-width lazy list with one body-style text row per item, 8dp
 * below the title.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ItemListScreen(
    private val onIntent: (DropDownIntent) -> Unit,
    private val model: UiItem.DropDownData,
) : BaseDiFragment() {
    @Composable
    override fun Content() {
        ItemListContent(model, onIntent)
    }

    @Composable
    fun ItemListContent(
        model: UiItem.DropDownData,
        onIntent: (DropDownIntent) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            StyledText(
                model.title,
                style = LocalAppTypography.current.title,
            )
            LazyColumnHost(modifier = Modifier.fillMaxWidth()) {
                // No key is given, so rows are tracked by their position in model.items.
                items(model.items) { item ->
                    ItemRow(item)
                }
            }
        }
    }

    @Composable
    fun ItemRow(item: UiItem.DropDownItem, modifier: Modifier = Modifier) {
        // Shows only the item's value. The caller's modifier is passed to the text and is empty by
        // default.
        StyledText(item.value, modifier, LocalAppTypography.current.body,)
    }
}
