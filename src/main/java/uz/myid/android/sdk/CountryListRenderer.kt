/*
 * Adds one lazy-list row per country to a LazyListScope, and hands each row's content the item
 * list and the selection callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListScope
import uz.gallenex.feature.astrasend.receiving.input.model.CountryList
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel

class CountryListRenderer(
    val countries: CountryList,
    val onCountrySelected: (CountryModel) -> Unit
) : Function1<LazyListScope, Unit> {

    /**
     * The key is null, so rows are tracked by their index; the mapper after it supplies each row's
     * content type.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val items = countries.items
        lazyListScope.items(
            items.size,
            null,
            IndexedItemMapper8(items, ItemMapperFunction),
            ComposableItemLambda(
                -632812321,
                CountryItemContent(items, onCountrySelected),
                true
            )
        )
    }
}
