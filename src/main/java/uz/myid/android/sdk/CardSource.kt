/*
 * Declares a card source that yields card lists wrapped in CardLoadResult, either once via suspend
 * calls or as flows, optionally narrowed by a CardFilter.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.filter.card.CardFilter

interface CardSource : SuspendAction2 {
    operator fun invoke(): Flow<CardLoadResult<List<AbstractCard>>>
    suspend fun loadCards(): CardLoadResult<List<AbstractCard>?>
    fun observeCards(filter: CardFilter): Flow<CardLoadResult<List<AbstractCard>>>
    suspend fun getFilteredCards(filter: CardFilter): List<AbstractCard>
}
