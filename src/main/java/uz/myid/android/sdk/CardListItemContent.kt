/*
 * Draws the chip at a lazy-list index as a full-width chip view with top and end padding, and
 * reports clicks with that same chip. Dirty bits for the scope and index decide whether the
 * composer can skip the whole item when neither has changed.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws one list item
 */
private class CardListItemContent constructor(
    val items: List<BaseChip>,
    val onClick: (BaseChip) -> Unit
) : ComposableItemsFunction {
    public override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ): Unit {
        var dirty = changed
        // When the caller left these bits unset, the composer is asked whether the scope changed:
        // 4 marks changed and 2 marks unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The index gets the same treatment in the next bit pair, with 32 for changed and 16 for
        // unchanged.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Drawing is skipped only when the bits show both inputs unchanged and the composer allows
        // skipping.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must be within items or this throws.
            val chip = items[index]
            composer.startReplaceableGroup(-1318811787)
            BaseChipView(
                chip,
                Modifier.fillMaxWidth(1.0f).padding(top = 16.dp, end = 8.dp),
                { onClick(chip) },
                composer,
                BaseChip.`$stable` or 48,
                0
            )
            composer.endReplaceableGroup()
        }
    }
}
