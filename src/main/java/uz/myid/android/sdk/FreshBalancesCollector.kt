/*
 * Builds card entities from the given card responses and fills them with freshly loaded balances
 * matched by token, so one card item can yield one entity, several entities, or none.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency

class FreshBalancesCollector(
    private val manager: CardManagerImpl,
    private val cards: List<CardResponse3>
) {
    suspend fun collect(): List<CardEntity> {
        // Only the first balance per token is read below; later duplicates are ignored.
        val balancesByToken = manager.loadBalances().groupBy { it.token }

        val items = cards.flatMap { manager.cardListMapper.toCardInfoList(it) }

        return items.flatMap { item ->
            when (val balanceResult = balancesByToken[item.token]?.firstOrNull()) {
                is CardBalanceResponse2 -> {
                    // Single balance: active only when active is null or true and status is VALID.
                    listOf(
                        item.copy(
                            token = balanceResult.token,
                            amountValue = balanceResult.balance,
                            active = (balanceResult.active ?: true) && balanceResult.status == "VALID"
                        )
                    )
                }

                is CardBalanceListResponse -> {
                    // One entity per currency entry; a null items list drops the card entirely.
                    balanceResult.items?.map { entry ->
                        item.copy(
                            token = entry.token,
                            amountValue = entry.balance,
                            active = balanceResult.active ?: true,
                            currencyCode = Currency.fromCode(entry.currencyCode).name
                        )
                    } ?: emptyList()
                }

                else -> {
                    // A card with no loaded balance is kept unchanged.
                    listOf(item)
                }
            }
        }
    }
}
