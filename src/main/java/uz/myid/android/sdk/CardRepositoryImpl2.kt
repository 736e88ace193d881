/*
 * Loads wallets and cards through the API service. For cards, a second balance request fills in
 * balances for a filtered subset, then the whole list is returned. Failures are logged and become
 * empty lists, not exceptions.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.legacy.core.model.ApiSuccess

class CardRepositoryImpl2(
    private val apiService: ApiService3,
    private val coroutineScope: CoroutineScope
) : NetworkHelper(), AccountsDataSource {

    override suspend fun fetchAccounts(): List<WalletDetails> {
        // Any non-success result is logged at debug level and yields no wallets.
        return when (val result = executeWithBaseResponse { apiService.getWallets() }) {
            is ApiSuccess -> {
                return result.data
            }
            else -> {
                Logger3.composite.logDebug(result.toString())
                emptyList()
            }
        }
    }

    override suspend fun fetchCards(): List<Card2> {
        when (val result = executeWithBaseResponse { apiService.getCards(CardsRequest(emptyList())) }) {
            is ApiSuccess -> {
                // Only cards of these ranges with a token are asked for balances
                val cards = result.data.filter {
                    (it.bin != null && it.bin!!.startsWith("5555") || it.maskedPan?.startsWith("5555") == true || it.maskedPan?.startsWith("5477") == true)
                            && !it.nameRu.isNullOrBlankText()
                }
                // The tokens sent are the filtered cards' nameRu values. The list holds nullable
                // strings to match the request type.
                val tokens = ArrayList<String?>(cards.map { it.nameRu })
                // Each balance entry is matched by comparing its token with nameRu across all
                // returned cards, not only the filtered ones. The first match receives the
                // balances, and a null balance list becomes empty.
                requestCardsInfo(tokens).forEach { cardInfoResponse ->
                    var card = result.data.find { it.nameRu == cardInfoResponse.token }
                    if (card != null) {
                        card.balances = cardInfoResponse.balances ?: emptyList()
                    }
                }
                // The full list is returned, including cards that received no balances.
                Logger3.composite.logInfo("Cards: ${result.data}")
                return result.data
            }

            else -> {
                Logger3.composite.logDebug(result.toString())
                return emptyList()
            }
        }
    }


    /**
     * Returns an empty list when the HTTP response is unsuccessful, has no body data, or the call
     * throws. A thrown exception is logged first.
     */
    suspend fun requestCardsInfo(tokens: ArrayList<String?>): List<MasterTriaBalanceData> {
        try {
            val response = apiService.getMastercardBalance(MastercardBalanceRequest(tokens))
            return if (response.rawResponse.isSuccessful) {
                response.body?.data ?: emptyList()
            } else
                emptyList()
        } catch (error: Exception) {
            Logger3.composite.logErrorThrowable(error)
            return emptyList()
        }
    }
}
