/*
 * Defers saving the card balances for one brand until run is called, and passes along the full
 * card list.
 */
package uz.myid.android.sdk

internal class CardBalanceFetchCard(
    private val manager: CardBalanceManagerImpl,
    private val cardBrand: String,
    private val cards: List<CardEntity2>
) {

    suspend fun run() {
        manager.saveCardBalances(cardBrand, cards)
    }
}
