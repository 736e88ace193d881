/*
 * Computes the cashback balance on the IO dispatcher. It fetches the accounts and sums the amounts
 * of those that pass a prefix and account-number filter.
 */
package uz.myid.android.sdk

import javax.inject.Inject
import kotlinx.coroutines.withContext

class CashbackRepositoryImpl @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val service: CardBalanceApi4,
) : CashbackRepository {

    private val allowedPrefixes = listOf("000", "860")

    override suspend fun getCashbackBalance(): Result2<Double> =
        withContext(coroutineDispatchers.io) {
            service.getAccounts().map { response ->
                val cashbackItems = response.data.orEmpty()
                    .filter { item ->
                        allowedPrefixes.contains(item.prefix) &&
                                item.number?.let {
                                    // Items with a null number, or with a prefix outside the
                                    // allowed list, are dropped.
                                    it.startsWith("22616") && it.endsWith("100")
                                } == true
                    }
                // The sum is divided by 100, so 150000 becomes 1500.0; no matching items gives
                // 0.0.
                cashbackItems.sumOf { it.amount.orZero() } / 100
            }
        }
}
