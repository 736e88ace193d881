/*
 * Returns the first active card after ordering the list with AmountDescendingComparator, or null
 * when the list is empty or no card is active.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

object FirstActiveCardSelector : (List<AbstractCard>) -> AbstractCard? {

    override fun invoke(response: List<AbstractCard>): AbstractCard? {

        return response.sortedWith(
            AmountDescendingComparator()
        ).firstOrNull { it.isActive }

    }

}
