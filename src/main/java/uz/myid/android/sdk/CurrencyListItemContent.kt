/*
 * Items lambda that draws one CurrencyListItemRow for the list entry at the given index, with a
 * click handler bound to that item and onItemClick. It first merges extra bits into the incoming
 * flags from checks on the scope and the index, then either draws the row or calls E instead.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem

class CurrencyListItemContent(
    val items: List<CurrencyListItem>,
    val onItemClick: (CurrencyListItem) -> Unit
) : Lambda(4), ComposableItemsFunction {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val itemScope = scope as Gs2
        val position = (index as Number).toInt()
        val currentComposer = composer as du0
        var flags = (changed as Number).toInt()
        val i: Int
        // When bits 2 and 4 are both clear, bit 4 or bit 2 is added depending on K(itemScope).
        if ((flags and 6) == 0) {
            i = flags or (if (currentComposer.K(itemScope)) 4 else 2)
        } else {
            i = flags
        }
        // Same pattern for the index: bit 32 or bit 16 is added depending on c(position) when both
        // are clear.
        if ((flags and 48) == 0) {
            flags = i or (if (currentComposer.c(position)) 32 else 16)
        } else {
            flags = i
        }
        // Only when the masked flags equal exactly 146 (128+16+2) and h() is true is the row
        // skipped; for example changed 0 with K true and c false gives 4|16 = 20, masked 16, so
        // the row is drawn.
        if ((flags and 147) != 146 || !currentComposer.h()) {
            // A position outside the list throws IndexOutOfBoundsException.
            val currencyListItem = items[position]
            currentComposer.L(210096521)
            CurrencyListItemRow(
                item = currencyListItem,
                action = ItemClickHandler(
                    onClick = onItemClick,
                    item = currencyListItem
                ),
                modifier = null,
                composer = currentComposer,
                changed = 8,
                changed1 = 4
            )
            currentComposer.F()
        } else {
            currentComposer.E()
        }
        return Unit
    }
}
