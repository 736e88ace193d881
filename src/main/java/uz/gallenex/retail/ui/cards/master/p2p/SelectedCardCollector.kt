/*
 * Suspending callback that passes each card it receives to the fragment's view model as the
 * selected card, keeping no state of its own.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractCard as aS

internal class SelectedCardCollector(
    private val fragment: MoneySendFragment
) : suspend (aS) -> Unit {
    override suspend fun invoke(card: aS) {
        fragment.viewModel.onCardSelected(card as? AbstractCard)
    }
}
