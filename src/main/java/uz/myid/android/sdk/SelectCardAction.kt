/*
 * Binds a card item to a no-argument callback that reports that card's id as selected.
 */
package uz.myid.android.sdk

import kotlin.Unit

private class SelectCardAction(
    private val onSelect: (CardsAction) -> Unit,
    private val item: CardItem
) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(
            CardsAction.CardSelected(item.id)
        )
    }
}
