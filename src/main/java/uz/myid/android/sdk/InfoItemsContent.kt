/*
 * Renders the list item at the given index as an InfoItem, built from one factoid model.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

class InfoItemsContent(val items: List<FactoidListItemModel>) :
    ComposableItemsFunction {

    @Composable
    override fun invoke(
        itemScope: ItemScope,
        index: Int
    ) {
        // List.get throws when the index is outside the items list.
        val item = items.get(index)

        // A null image, title or description becomes an empty string before it reaches InfoItem.
        InfoItem(
            IconValue(null, item.image ?: ""),
            item.title ?: "",
            item.description ?: ""
        )
    }
}
