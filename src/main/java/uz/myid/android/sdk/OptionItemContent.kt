/*
 * Renders one lazy-list row: invoke shows the option at the given index as an OptionItem and
 * forwards its selection to onSelect.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uz.gallenex.feature.base.select.option.api.args.Option

class OptionItemContent(
    val options: List<Option>,
    val onSelect: OptionListener,
): ComposableItemsFunction {
    @Composable
    override fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // Index must lie within options, or the lookup throws.
        val option = options[index]
        OptionItem(
            data = option,
            onSelect = onSelect::onOptionSelected,
        )
    }
}
