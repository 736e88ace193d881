/*
 * Wraps one card item as a no-argument callback that, when invoked, hands its card to the action
 * as CardId.Selected.
 */
package uz.myid.android.sdk

import kotlin.Unit
import uz.gallenex.feature.mycards.ui.model.CardItem

internal class CardItemClickAction(
    private val action: (CardId) -> Unit,
    private val cardItem: CardItem
) : () -> Unit {
    override fun invoke() {
        return action(CardId.Selected(cardItem.card))
    }
}
