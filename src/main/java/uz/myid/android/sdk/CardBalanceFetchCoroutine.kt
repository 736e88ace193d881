/*
 * Records the fetch time, then saves card balances once for each distinct card brand in parallel.
 * It returns only after every launched save finishes.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class CardBalanceFetchCoroutine(
    private val cards: List<CardEntity2>,
    private val manager: CardBalanceManagerImpl
) {
    suspend fun fetch() {
        InstallmentCardDetailsMapper.lastFetchMillis = System.currentTimeMillis()
        // Repeated brands collapse into one save. For example, brands A, A, B give two saves, and
        // each save gets the full card list.
        val uniqueCardTypes = cards.map { it.cardBrand }.distinct()
        coroutineScope {
            uniqueCardTypes.forEach { cardType ->
                launch {
                    manager.saveCardBalances(cardType, cards)
                }
            }
        }
    }
}
