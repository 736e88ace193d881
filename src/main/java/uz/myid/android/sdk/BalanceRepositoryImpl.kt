/*
 * Sums card balances from remote endpoints, counting only entries whose token or account id is
 * also stored locally, and divides each total by 100. Humo and Uzcard share
 * sumBalancesByCardNumbers, which matches tokenOrPan against dao.handleThird tokens. The wallet
 * path first keeps accounts whose currencyCode is in allowedPrefixes, then matches them against
 * walletDao tokens. A failed request becomes an empty list, giving 0.0.
 */
package uz.myid.android.sdk

internal class BalanceRepositoryImpl(
    coroutineDispatchers: CoroutineDispatchers,
    private val service: CardBalanceApi,
    private val dao: TokenGenerationListener,
    private val walletDao: WalletDao
) : BalanceRepository {

    private val allowedPrefixes = listOf("000", "860")

    override suspend fun getHumoCardsBalance(): Double {
        val response = service.getHumoBalances().getOrNull()?.data
            ?: emptyList()
        val allLocalTokens = dao.handleThird()
        val allowedTokens = allLocalTokens.map { it.token }
        val sum = sumBalancesByCardNumbers(response, allowedTokens)
        return sum
    }

    override suspend fun getUzcardCardsBalance(): Double {
        val response = service.getUzcardBalances().getOrNull()?.data
            ?: emptyList()
        val allowedTokens = dao.handleThird().map { it.token }
        val sum = sumBalancesByCardNumbers(response, allowedTokens)
        return sum
    }

    override suspend fun getWalletCardBalance() = service.getAccounts()
        .getOrNull()
        ?.data
        .orEmpty()
        .filter { it.currencyCode in allowedPrefixes }.let { filtered ->
            val allowedWalletTokens = walletDao.getTokens().map { it.token }
            // With no stored wallet tokens nothing is counted; the numeric id is compared as a
            // string.
            if (allowedWalletTokens.isNotEmpty()) filtered.filter { it.id.toString() in allowedWalletTokens }
            else emptyList()
        }.fold(0.0) { acc, card ->
            val number = card.balance?.toDouble() ?: 0.0
            acc + number
        } / 100.0

    /**
     * A null balance counts as zero; for example, 15000 and 2550 give 175.5.
     */
    private fun sumBalancesByCardNumbers(list: List<LocalCardBalanceResponse>, cardNumbers: List<String>) =
        if (cardNumbers.isEmpty()) 0.0
        else list.filter {
            it.tokenOrPan in cardNumbers
            }.fold(0.0) { acc, card ->
                val number = card.balance?.toDouble() ?: 0.0
                acc + number
        } / 100.0
}
