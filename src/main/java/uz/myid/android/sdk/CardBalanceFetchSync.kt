/*
 * Records the fetch time, then saves balances in parallel with one task per distinct card brand,
 * and waits for all of them.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CardBalanceFetchSync(
    private val cards: List<CardEntity2>,
    private val manager: CardBalanceManagerImpl
) {
    suspend fun run(): List<Any?> = coroutineScope {
        InstallmentCardDetailsMapper.lastFetchTime = System.currentTimeMillis()
        // Duplicate brands collapse, so three cards across two brands start two tasks, and each
        // task gets the full list.
        cards.map { it.cardBrand }
            .toSet()
            .map {
                CoroutineLauncher.async(
                    this,
                    block = CardBalanceFetchCard(manager, it, cards),
                )
            }
            .awaitAll()
    }
}
