/*
 * Fills a lazy list scope with recipient chips: each call builds the chip models from the current
 * chips state and emits one RecipientChip per model, all sharing the same click callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import uz.gallenex.feature.transfers.recipients.data.model.chip.buildChipListModel

class ChipLazyRowContent(
    val chipsState: State<RecipientChipsState>,
    val onChipClick: Callback<Unit>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val chips = buildChipListModel(chipsState.value.chips)
        // Keying by chip id lets the list keep each item's state when chips move. Ids must be
        // unique, because duplicate keys make the lazy list throw.
        scope.items(chips, key = { chip -> chip.id }) { chip ->
            RecipientChip(chip, onChipClick)
        }
    }
}
