package uz.myid.android.sdk

import okhttp3.Headers.Companion.headersOf
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.DeleteCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.cards.model.balance.MasterCardBalance
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel

/**
 * The main screen's data: the user's cards, wallets and balances from the card-balance service,
 * card removal, and the recipient catalogue of payments. Calls that return ApiResult2 give
 * ApiSuccess2 with the body and headers (an error envelope in a 2xx answer comes back as an
 * ApiSuccess2 whose success is false), Empty for no body, and the errorHandler's results for
 * failures.
 */
class MainRepository(
    private val chequeApi: ChequeApi,
    private val cardApi: CardApi2,
    private val cardBalanceSource: CardBalanceSource,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    suspend fun getCards(): Result<ArrayList<Card>> = runCatching {
        cardApi.getCards().body()?.data ?: ArrayList()
    }

    suspend fun syncCards(): ApiResult2<ApiError2<ArrayList<Card>>> = call { cardApi.syncCards() }

    suspend fun getWallets(): ApiResult2<ApiError2<ArrayList<Wallet>>> = call { cardApi.getWallets() }

    /** The balances of the user's multi-currency cards; none when they can't be had. */
    suspend fun getMasterCardBalances(): List<MasterCardBalance> =
        runCatching { cardBalanceSource.getMasterCardBalances().body()?.data }.getOrNull().orEmpty()

    suspend fun deleteCard(token: String): Result<Unit> = runCatching {
        cardApi.deleteCard(DeleteCardRequest(token))
        Unit
    }

    /** [url] is the catalogue's path; [hashcode] that of the catalogue held, sent back in the answer's "hashcode" header. */
    suspend fun getRecipients(url: String, hashcode: Int): ApiResult2<ApiError2<RecipientsModel>> =
        call { chequeApi.getRecipients(url, hashcode) }

    private suspend fun <T> call(request: suspend () -> ApiResponse2<T>): ApiResult2<T> {
        return try {
            val response = request()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            when (e) {
                is ApiException2 -> ApiSuccess2(ErrorResponseMapper.errorResponse(e) as T, headersOf())
                else -> ApiResult2.fromException(errorHandler.context, e)
            }
        }
    }
}
