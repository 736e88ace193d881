/*
 * Draws one lazy-list row. It looks up the card type at the given index in items and shows a
 * CardTypeIcon whose select action carries that item and the listener. The row is skipped when
 * Compose reports that neither input changed.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel

class CardTypeItemContent(
    val items: List<CardTypeModel>,
    val listener: LabelPickerDialog
) : (LazyListItemScope, Int, UiComposer, Int) -> Unit {

    override operator fun invoke(
        `$this$items`: LazyListItemScope,
        index: Int,
        composer: UiComposer,
        changed: Int
    ) {
        // Change flags for the item scope and index parameters
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(`$this$items`)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs both inputs marked unchanged (2 for the scope, 16 for the index) plus the
        // 0x80 bit, which only the incoming changed value can supply. The composer must also allow
        // skipping; otherwise the row is drawn again.
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index falls outside items.
            val item = items[index]
            composer.startReplaceGroup(555704500)
            CardTypeIcon(
                item,
                Modifier,
                CardTypeSelectAction(
                    listener = listener,
                    item = item
                ),
                composer,
                48,
                0
            )
            composer.endReplaceGroup()
        }
    }
}
