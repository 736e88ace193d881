package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.DeleteCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.cards.model.balance.MasterCardBalance
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel

/**
 * The main screen's data: the user's cards, wallets and balances from the card-balance service,
 * card removal, and the recipient catalogue of payments.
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

    suspend fun syncCards(): ApiResult2<ApiError2<ArrayList<Card>>> = awaitResult { cardApi.syncCards() }

    suspend fun getWallets(): ApiResult2<ApiError2<ArrayList<Wallet>>> = awaitResult { cardApi.getWallets() }

    /** The balances of the user's multi-currency cards; none when they can't be had. */
    suspend fun getMasterCardBalances(): List<MasterCardBalance> =
        runCatching { cardBalanceSource.getMasterCardBalances().body()?.data }.getOrNull().orEmpty()

    suspend fun deleteCard(token: String): Result<Unit> = runCatching {
        cardApi.deleteCard(DeleteCardRequest(token))
        Unit
    }

    /** [url] is the catalogue's path; [hashcode] that of the catalogue held, sent back in the answer's "hashcode" header. */
    suspend fun getRecipients(url: String, hashcode: Int): ApiResult2<ApiError2<RecipientsModel>> =
        awaitResult { chequeApi.getRecipients(url, hashcode) }
}
