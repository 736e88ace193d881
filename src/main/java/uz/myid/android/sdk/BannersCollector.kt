package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Follows the card manager's cards: the card carousel shows balances only while there are cards.
 */
class BannersCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mainViewModel.cardsManager.cards().collect { cards ->
            fragment.bannerAdapter?.showBalance = cards.isNotEmpty()
        }
    }
}
