/*
 * Wraps a card rename as a suspend function taking a scope: invoking it sends one RenameCard
 * effect, with the card and new text, to the view model.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.myid.android.sdk.RenameCard

class CardRenameCoroutine(
    private val newInfo: String,
    private val card: Card,
    private val viewModel: CardsBigViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.effects.send(RenameCard(card, newInfo))
    }
}
