/*
 * Serves as a LazyListScope content lambda that adds one country row per entry in countries.items.
 * Rows have no keys, take their content type from CountryContentType, and each is drawn by
 * CountryItemContent with the selected country and the onSelected callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.CountryList
import uz.gallenex.feature.hermes.sending.country.model.CountryModel

class CountryListBuilder(
    val countries: CountryList,
    val selected: CountryModel,
    val onSelected: (CountryModel) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = countries.items
        scope.items(
            items.size,
            null,
            CountryContentType(items, CountryItemType),
            ComposableLambda(
                -632812321,
                CountryItemContent(items, selected, onSelected),
                true,
            ),
        )
    }
}
