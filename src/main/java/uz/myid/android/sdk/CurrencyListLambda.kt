/*
 * Fills a lazy list with one CurrencyListRow for each entry of currencyList.items, and a click on
 * a row passes that row's item to onItemSelected.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem
import uz.gallenex.feature.upt.sending.input.model.CurrencyList

/**
 * Implementing the function type lets an instance be passed wherever a LazyListScope content block
 * is expected.
 */
class CurrencyListLambda(
    private val currencyList: CurrencyList,
    private val onItemSelected: (CurrencyListItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = currencyList.items

        scope.items(items) { item ->
            CurrencyListRow(
                item = item,
                onClick = { onItemSelected(item) }
            )
        }
    }
}
